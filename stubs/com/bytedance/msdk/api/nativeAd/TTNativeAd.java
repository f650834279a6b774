// Stand-in for the ad mediation SDK (an ad service, not served by any registry): a native ad whose
// rendered (express) view is a solid panel at the slot's image size with a Dislike button.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;
import com.bytedance.msdk.api.TTDislikeCallback;

public class TTNativeAd extends TTBaseAd {
    private final Context context;
    private final AdSlot adSlot;
    private TTDislikeCallback dislikeCallback;
    private TTNativeExpressAdListener listener;
    private FrameLayout expressView;

    TTNativeAd(Context context, String adUnitId, AdSlot adSlot) {
        super(adUnitId);
        this.context = context;
        this.adSlot = adSlot;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    /** Makes the express view; the show is told once it is attached, the click on its click. */
    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                expressView = makeAdView(context, Color.rgb(0, 150, 136), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                }, "Dislike", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dislikeCallback.onShow();
                        dislikeCallback.onSelected(0, "Not interested");
                    }
                });
                expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        listener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onRenderSuccess(expressView, adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        removeFromParent(expressView);
    }
}
