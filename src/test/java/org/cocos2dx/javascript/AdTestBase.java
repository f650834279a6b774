/*
 * Base for the ad tests. Each test starts with the activity created, started and resumed, and with
 * the JS script log and the report events emptied. Afterwards the ad settings that tests change
 * are set back. Tests call the ads, then run the main looper, where the ads answer.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.TTBaseAd;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.qmo.game.mpsdk.utils.Report;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Launches AppActivity as Android does; what reached JS is read from ConchJNI.scripts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        // The script log and the report events outlive a test, so a test counting scripts would
        // otherwise see the previous test's.
        ConchJNI.scripts.clear();
        Report.getInstance().events.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void resetStandIns() {
        // These settings are static, so a value set by one test would carry into the next.
        TTBaseAd.networkPlatformId = 1;
        TTRewardAd.viewerClicks = false;
        TTRewardAd.videoFails = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static long count(String script) {
        return ConchJNI.scripts.stream().filter(script::equals).count();
    }

    static String lastScript() {
        // Fails with an index error when nothing has reached JS yet.
        return ConchJNI.scripts.get(ConchJNI.scripts.size() - 1);
    }
}
