// Stand-in for the ad mediation SDK (not served by any registry).
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShow();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardClick();

    void onSkippedVideo();
}
