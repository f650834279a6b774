// Stand-in for the ad mediation SDK (an ad service, not served by any registry): a splash ad is a
// solid panel with a Skip button; a click on the panel is an ad click, and the ad dismisses itself
// when its countdown ends.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTSplashAd extends TTBaseAd {
    public static final long COUNTDOWN_MILLIS = 5000;

    private final Activity activity;
    private TTSplashAdListener listener;
    private FrameLayout adView;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in answers at the next turn of the main looper, well inside any timeout. */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill()) {
                    callback.onSplashAdLoadFail(noFillError());
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        adView = makeAdView(activity, Color.rgb(255, 193, 7), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdSkip();
            }
        });
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }, COUNTDOWN_MILLIS);
    }

    @Override
    public void destroy() {
        super.destroy();
        removeFromParent(adView);
    }
}
