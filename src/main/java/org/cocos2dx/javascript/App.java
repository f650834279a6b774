package org.cocos2dx.javascript;

import android.app.Application;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.qmo.game.mpsdk.utils.Report;

/**
 * Starts the mediation SDK, so that its config loads before the ads ask for it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TTMediationAdSdk.initialize(this, GameDef.MEDIATION_APP_ID);
    }

    /**
     * 上报看视频转化
     */
    public static void reportTransformWatchVideo() {
        Report.getInstance().reportTransform(GameDef.GAME_ID, GameDef.USER_ID, "watch_video");
    }
}
