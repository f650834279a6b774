/*
 * Drives each ad as the game's JS does and checks both the views and the scripts that reach JS.
 * After each call a test runs the main looper, since results come back only there. The reward
 * video test pauses the activity around the show, because the show and close info reach JS only on
 * resume.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.qmo.game.mpsdk.utils.Report;
import com.zyl.qmyjy.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** One test a job, as the game's JS drives it. */
public class AppJobsTest extends AdTestBase {
    @Test
    public void launchCreatesTheAdViewsAndReadiesRewardVideos() {
        // At launch the splash container, its logo and the splash ad's frame are all hidden, and
        // the native ad draws into ne_ad_layout.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_logo).getVisibility());
        assertEquals(View.GONE, activity.nativeSplashAd.mFrameLayout.getVisibility());
        assertSame(activity.findViewById(R.id.ne_ad_layout), activity.nativeExAd.mFrameLayoutContentView);

        RewardVideoAdFactory.loadVideoAd("launch");
        idle();
        assertTrue(RewardVideoAdFactory.isVideoAdReady("launch"));
    }

    @Test
    public void splashAdLoadsShowsAndClosesOnSkip() {
        NativeSplashAd splash = activity.nativeSplashAd;
        // Setting the frame heights starts the splash load, and the load success is the only
        // script sent.
        splash.setFrameHeight(1600, 200);
        idle();
        assertEquals(Arrays.asList("splashAdLoadSucc()"), ConchJNI.scripts);

        splash.show();
        idle();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // The show sizes the container to the first height (1600) and the logo to the second
        // (200), with the ad as the container's single child.
        assertEquals(1600, container.getLayoutParams().height);
        assertEquals(200, splash.mImageView.getLayoutParams().height);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, splash.mImageView.getVisibility());
        assertEquals(View.VISIBLE, splash.mFrameLayout.getVisibility());
        assertEquals(1, container.getChildCount());

        // The ad's button tagged Skip hides the splash and tells JS it closed.
        container.findViewWithTag("Skip").performClick();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, splash.mFrameLayout.getVisibility());
        assertEquals("splashAdClose()", lastScript());
    }

    @Test
    public void nativeAdRendersAtScreenWidthTogglesAndEndsRounds() {
        NativeExAd nativeAd = activity.nativeExAd;
        nativeAd.setAdId("feed");
        idle();
        FrameLayout layout = activity.findViewById(R.id.ne_ad_layout);
        assertEquals(1, layout.getChildCount());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The ad view spans the real screen width and is 350/640 of it high, by integer division:
        // a 1080-pixel width gives 1080*350/640 = 590.
        assertEquals(metrics.widthPixels, layout.getChildAt(0).getLayoutParams().width);
        assertEquals(metrics.widthPixels * 350 / 640, layout.getChildAt(0).getLayoutParams().height);

        nativeAd.show();
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        // By default a round ends on its third hide: two hides leave it open, and the third sends
        // one neAdRoundOver().
        nativeAd.hide();
        nativeAd.hide();
        idle();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, count("neAdRoundOver()"));
        nativeAd.hide();
        idle();
        assertEquals(1, count("neAdRoundOver()"));
    }

    @Test
    public void rewardVideosLoadPerId() {
        RewardVideoAdFactory.loadVideoAd("load-a");
        RewardVideoAdFactory.loadVideoAd("load-b");
        idle();
        // Each id reports its load and then its cache, in request order, and both ids end loaded
        // and ready.
        assertEquals(Arrays.asList("adLoadSucc('load-a')", "adCashSucc('load-a')",
                "adLoadSucc('load-b')", "adCashSucc('load-b')"), ConchJNI.scripts);
        for (String adId : Arrays.asList("load-a", "load-b")) {
            assertFalse(RewardVideoAdFactory.isVideoAdLoading(adId));
            assertTrue(RewardVideoAdFactory.isVideoAdReady(adId));
            assertTrue(RewardVideoAdFactory.isVideoAdCashSucc(adId));
            assertTrue(RewardVideoAdFactory.isVideoAdEntityExist(adId));
        }
        // The ids come back joined by commas in request order.
        assertTrue(RewardVideoAdFactory.getAllAdids().endsWith("load-a,load-b"));
    }

    @Test
    public void rewardVideoShowsAndHandsItsInfoToJsOnResume() {
        RewardVideoAdFactory.loadVideoAd("show");
        idle();
        ConchJNI.scripts.clear();
        // The activity is paused before the show, as a full-screen video would pause it. The
        // factory reports the show, the completion and the reward, then loads the same id again.
        controller.pause();
        RewardVideoAdFactory.showVideoAd("show", "2");
        idle();
        assertEquals(Arrays.asList("adShowSucc('show')", "onVideoComplete('show')", "onRewardVerify('show')",
                "adLoadSucc('show')", "adCashSucc('show')"), ConchJNI.scripts);

        ConchJNI.scripts.clear();
        // Only on resume does the activity run the stored show info, then the close info. The rit
        // id is the network id joined to the ad id, here 1_show.
        controller.resume();
        assertEquals(2, ConchJNI.scripts.size());
        assertTrue(ConchJNI.scripts.get(0).startsWith("videoOnShow('1_show','packagename___com.advertised.show,"));
        assertTrue(ConchJNI.scripts.get(1).startsWith("sendRewardVerify(true,false,'1_show','com.advertised.show',"));
        assertTrue(RewardVideoAdFactory.isVideoAdReady("show"));
        List<String> events = Report.getInstance().events;
        // The show reports the watch-video transform first, then the close with scene 2, network 1
        // and no click.
        assertEquals(Arrays.asList("transform game=YOUR_GAME_ID user=YOUR_USER_ID type=watch_video",
                "adClose game=YOUR_GAME_ID user=YOUR_USER_ID scene=2 adId=show rit=1_show platform=1 click=false"), events);
    }
}
