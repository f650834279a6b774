// Stand-in for the ad mediation SDK (an ad service, not served by any registry): a reward video is
// ready from its load until it is shown or destroyed; showing it plays it as a viewer who watches
// it to the end.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTRewardAd extends TTBaseAd {
    /** Settings of the stand-in: the viewer clicks the ad during the video, or the video fails. */
    public static boolean viewerClicks = false;
    public static boolean videoFails = false;

    private boolean ready = false;

    public TTRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill()) {
                    callback.onRewardVideoLoadFail(noFillError());
                    return;
                }
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Each event of the video is posted in turn. */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        ready = false;
        handler.post(listener::onRewardedAdShow);
        if (videoFails) {
            handler.post(listener::onVideoError);
            return;
        }
        if (viewerClicks) {
            handler.post(listener::onRewardClick);
        }
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onRewardVerify(new RewardItem()));
        handler.post(listener::onRewardedAdClosed);
    }

    @Override
    public void destroy() {
        super.destroy();
        ready = false;
    }
}
