package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity Android starts. It holds the splash and native ads that the game's JS calls, and
 * hands the reward video's show and close info to JS once the game is in front again.
 */
public class AppActivity extends Activity {
    public static AppActivity _ins;

    public NativeExAd nativeExAd;
    public NativeSplashAd nativeSplashAd;
    private String adOnShowInfo;
    private String adOnCloseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _ins = this;
        RewardVideoAdFactory.init(this);
        nativeExAd = new NativeExAd(this);
        nativeSplashAd = NativeSplashAd.creator(this, GameDef.SPLASH_AD_UNIT_ID);
        nativeSplashAd.creatorView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeSplashAd.onPause();
    }

    /**
     * After a full-screen video the game is in front again: the show info runs before the close
     * info, each once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nativeSplashAd.onResume();
        if (adOnShowInfo != null) {
            ConchJNI.RunJS(adOnShowInfo);
            adOnShowInfo = null;
        }
        if (adOnCloseInfo != null) {
            ConchJNI.RunJS(adOnCloseInfo);
            adOnCloseInfo = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nativeExAd.destroy();
    }

    public void setAdOnShowInfo(String showInfo) {
        adOnShowInfo = showInfo;
    }

    public void setAdOnCloseInfo(String closeInfo) {
        adOnCloseInfo = closeInfo;
    }

    public void closeSplashAd() {
        ConchJNI.RunJS("splashAdClose()");
    }

    public static void sendNativeAdFaultClick(String adId) {
        ConchJNI.RunJS("sendNativeAdFaultClick('" + adId + "')");
    }

    public static void sendNativeAdShow(String adId) {
        ConchJNI.RunJS("sendNativeAdShow('" + adId + "')");
    }
}
