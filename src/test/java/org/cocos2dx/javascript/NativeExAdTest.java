/*
 * Covers the native feed ad: its rounds of hides, its retries after empty loads, the show and
 * click it reports to JS, the dislike that hides it, and its teardown with the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.zyl.qmyjy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NativeExAdTest extends AdTestBase {
    @Test
    public void roundSizeAndNewAdIdStartAFreshRound() {
        NativeExAd nativeAd = activity.nativeExAd;
        nativeAd.setAdId("round");
        nativeAd.hide();
        nativeAd.hide();
        // Setting the round size restarts the count, so two more hides are needed to end the
        // round, not one.
        nativeAd.setRoundMaxShowTimes(2);
        nativeAd.hide();
        idle();
        assertEquals(0, count("neAdRoundOver()"));
        nativeAd.hide();
        assertEquals(1, count("neAdRoundOver()"));

        nativeAd.hide();
        // A new ad id also starts a fresh round: the hide before it and the hide after it count
        // separately, and neither ends a round.
        nativeAd.setAdId("round-2");
        nativeAd.hide();
        idle();
        assertEquals(1, count("neAdRoundOver()"));
    }

    @Test
    public void emptyLoadsRetryThreeTimesThenStop() {
        // A blank ad id gets an empty list on every load. The first load and its three retries
        // each log the null ad, four in all.
        activity.nativeExAd.setAdId("");
        idle();
        long emptyLoads = ShadowLog.getLogsForTag("cocos neAd ").stream()
                .filter(log -> log.msg.equals("on FeedAdLoaded: ad is null!")).count();
        assertEquals(4, emptyLoads);
    }

    @Test
    public void adViewReportsShowAndClickAndHidesOnDislike() {
        NativeExAd nativeAd = activity.nativeExAd;
        nativeAd.setAdId("view");
        nativeAd.show();
        idle();
        // Attaching the ad view to the window reports its show. Clicking the view reports a fault
        // click, and choosing an option from its Dislike button hides the layout.
        assertEquals("sendNativeAdShow('view')", lastScript());
        FrameLayout layout = activity.findViewById(R.id.ne_ad_layout);
        layout.getChildAt(0).performClick();
        assertEquals("sendNativeAdFaultClick('view')", lastScript());

        layout.findViewWithTag("Dislike").performClick();
        idle();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void destroyingTheActivityDestroysTheLoadedAds() {
        activity.nativeExAd.setAdId("destroy");
        idle();
        FrameLayout layout = activity.findViewById(R.id.ne_ad_layout);
        assertTrue(layout.getChildCount() > 0);
        // each hide loads the next ad; the loads still under way end with the activity
        activity.nativeExAd.hide();
        activity.nativeExAd.hide();
        // Destroying the ads takes their views out of the layout and drops the answers still
        // pending.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, layout.getChildCount());
    }
}
