/*
 * Runs each ad once in the order the game uses them: splash, native feed ad, then reward video. It
 * shares no setup with the other tests and asserts nothing.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.splash.TTSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app under Robolectric and does once what the game's JS does with each ad; every call
 * that reaches JS is printed. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        System.out.println("-- splash ad");
        activity.nativeSplashAd.setFrameHeight(1600, 200);
        idle();
        // The splash is shown only after a successful load. Idling for the countdown lets the
        // splash run out and close.
        if (ConchJNI.scripts.contains("splashAdLoadSucc()")) {
            activity.nativeSplashAd.show();
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        }

        System.out.println("-- native feed ad");
        activity.nativeExAd.setAdId("native-feed-ad");
        idle();
        activity.nativeExAd.show();
        idle();
        activity.nativeExAd.hide();
        idle();

        System.out.println("-- reward video");
        RewardVideoAdFactory.loadVideoAd("reward-video-ad");
        idle();
        // Pausing before the show and resuming after it is what hands the show and close info to
        // JS.
        controller.pause();
        RewardVideoAdFactory.showVideoAd("reward-video-ad", "1");
        idle();
        controller.resume();
        idle();
    }

    /**
     * Runs every task queued on the main looper at that moment, which is where the ads answer.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
