/*
 * Covers the splash cases beyond the plain one: a splash that shows itself once loaded, a failed
 * load, and a network 6 ad. A network 6 ad leaves the app when clicked, so it must close on the
 * return rather than when its countdown ends.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTBaseAd;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.zyl.qmyjy.R;

import org.junit.Test;

public class NativeSplashAdTest extends AdTestBase {
    @Test
    public void immediatelyShowShowsWithoutAskingJs() {
        // With immediate show set, the splash shows as soon as it loads and JS is never asked to
        // show it.
        activity.nativeSplashAd.setImmediatelyShow(true);
        activity.nativeSplashAd.setFrameHeight(1600, 200);
        idle();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertFalse(ConchJNI.scripts.contains("splashAdLoadSucc()"));
    }

    @Test
    public void failedLoadTellsJs() {
        // A blank ad unit id gets no fill, so the load ends in splashAdLoadFail().
        NativeSplashAd splash = NativeSplashAd.creator(activity, "");
        splash.creatorView();
        splash.setFrameHeight(1600, 200);
        idle();
        assertEquals("splashAdLoadFail()", lastScript());
    }

    @Test
    public void network6AdClickedWhileAwayClosesOnResumeNotOnDismiss() {
        TTBaseAd.networkPlatformId = 6;
        NativeSplashAd splash = activity.nativeSplashAd;
        splash.setFrameHeight(1600, 200);
        idle();
        splash.show();
        idle();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        container.getChildAt(0).performClick();
        controller.pause();
        // The countdown runs out while the app is away, yet no close reaches JS until the activity
        // resumes.
        idleFor(TTSplashAd.COUNTDOWN_MILLIS);
        assertFalse(ConchJNI.scripts.contains("splashAdClose()"));

        controller.resume();
        idle();
        assertEquals("splashAdClose()", lastScript());
        assertEquals(View.GONE, container.getVisibility());
    }
}
