// Stand-in for the ad mediation SDK (an ad service, not served by any registry): what every ad of
// the stand-in shares. Ads answer on the main looper, never inside the call; a blank ad unit id
// gets no fill.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTBaseAd {
    /** The ad network that fills every ad; a setting of the stand-in (6 is the network that
     * leaves the app on a splash click). */
    public static int networkPlatformId = 1;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final String adUnitId;

    protected TTBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected boolean noFill() {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    protected AdError noFillError() {
        return new AdError(AdError.ERROR_CODE_NO_FILL, "no fill for ad unit '" + adUnitId + "'");
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getAdNetworkPlatformId() {
        return networkPlatformId;
    }

    /** The network's own id of the ad unit. */
    public String getAdNetworkRitId() {
        return networkPlatformId + "_" + adUnitId;
    }

    /** The price the network bid before the load, worked out from the ad unit id. */
    public String getPreEcpm() {
        return String.valueOf(Math.abs(String.valueOf(adUnitId).hashCode()) % 10000 / 100.0);
    }

    /** Drops what the ad still had to answer. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** An ad's view: a solid panel, clicked as the ad, with one button (tagged with its use) in
     * its top corner. */
    protected static FrameLayout makeAdView(Context context, int color, View.OnClickListener onAdClick,
                                            String button, View.OnClickListener onButtonClick) {
        FrameLayout adView = new FrameLayout(context);
        adView.setBackgroundColor(color);
        adView.setOnClickListener(onAdClick);
        Button buttonView = new Button(context);
        buttonView.setText(button);
        buttonView.setTag(button);
        buttonView.setOnClickListener(onButtonClick);
        adView.addView(buttonView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return adView;
    }

    /** Takes the ad's view out of the screen. */
    protected static void removeFromParent(View adView) {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
