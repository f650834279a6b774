/*
 * Covers the reward video factory's per-id bookkeeping and its close info: unknown ids, skipped
 * and failed loads, loads asked for before the mediation config arrives, a click during the video,
 * a video error and a quote in the ad info. watch() gives each show the pause and resume that a
 * full-screen video brings.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.reward.TTRewardAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RewardVideoAdFactoryTest extends AdTestBase {
    @Test
    public void showingAnUnknownIdFails() {
        // Showing an id that was never loaded tells JS the show failed.
        RewardVideoAdFactory.showVideoAd("unknown", "1");
        idle();
        assertEquals("adShowFail('unknown')", lastScript());
    }

    @Test
    public void loadSkipsAnIdThatIsLoadingOrReady() {
        // A blank id gets no fill, so after its first load it is neither loading nor ready and the
        // next call loads again. The call after that is skipped while that load is under way,
        // giving 2 loads. A ready id is skipped too, giving 1 load, and so is a second call made
        // before the first load answers.
        RewardVideoAdFactory.loadVideoAd(" ");
        idle();
        RewardVideoAdFactory.loadVideoAd(" ");
        RewardVideoAdFactory.loadVideoAd(" ");
        idle();
        RewardVideoAdFactory.loadVideoAd("skip");
        idle();
        RewardVideoAdFactory.loadVideoAd("skip");
        idle();
        assertEquals(2, loads(" "));
        assertEquals(1, loads("skip"));

        RewardVideoAdFactory.loadVideoAd("first");
        RewardVideoAdFactory.loadVideoAd("first");
        idle();
        assertEquals(1, loads("first"));
        assertTrue(RewardVideoAdFactory.isVideoAdReady("first"));
    }

    @Test
    public void idsRequestedBeforeTheConfigAllLoadOnceItArrives() {
        // the app starts the SDK again, so its config is not there yet
        activity.getApplication().onCreate();
        // The loads wait for the config and each one starts once it arrives, so both ids end ready
        // and neither stays loading.
        RewardVideoAdFactory.loadVideoAd("early-a");
        RewardVideoAdFactory.loadVideoAd("early-b");
        idle();
        assertTrue(RewardVideoAdFactory.isVideoAdReady("early-a"));
        assertTrue(RewardVideoAdFactory.isVideoAdReady("early-b"));
        assertFalse(RewardVideoAdFactory.isVideoAdLoading("early-a"));
    }

    private static long loads(String adId) {
        // Counts the factory's load log lines for one id.
        return ShadowLog.getLogsForTag("cocos video ").stream()
                .filter(log -> log.msg.equals("加载广告：" + adId)).count();
    }

    @Test
    public void failedLoadTellsJsAndLeavesTheIdNotLoading() {
        // An empty id fails to load. The failure clears its loading state, so the second call
        // loads again and fails again.
        RewardVideoAdFactory.loadVideoAd("");
        idle();
        RewardVideoAdFactory.loadVideoAd("");
        idle();
        assertEquals(2, count("adLoadFail('')"));
        assertFalse(RewardVideoAdFactory.isVideoAdLoading(""));
    }

    @Test
    public void clickDuringTheVideoIsInTheCloseInfo() {
        TTRewardAd.viewerClicks = true;
        watch("click");
        assertTrue(ConchJNI.scripts.contains("onRewardClick('click')"));
        // The second flag in the close info is true after a click.
        assertTrue(lastScript().startsWith("sendRewardVerify(true,true,'1_click',"));
    }

    @Test
    public void videoErrorSendsTheShortCloseInfo() {
        TTRewardAd.videoFails = true;
        watch("error");
        // After a video error the close info holds only the rit id, without the package and the
        // rest.
        assertEquals("sendRewardVerify(true,false,'1_error')", lastScript());
    }

    @Test
    public void quoteInTheAdInfoArrivesEscaped() {
        watch("it's");
        // The show info is next to last, just before the close info. The quote in the id reaches
        // the script escaped with a backslash, so the JS string literal stays whole.
        String showInfo = ConchJNI.scripts.get(ConchJNI.scripts.size() - 2);
        assertTrue(showInfo, showInfo.startsWith("videoOnShow('1_it\\'s','packagename___com.advertised.it\\'s,adName___it\\'s,"));
    }

    /** Loads the video, then shows it with the activity paused around it, as Android does. */
    void watch(String adId) {
        RewardVideoAdFactory.loadVideoAd(adId);
        idle();
        controller.pause();
        RewardVideoAdFactory.showVideoAd(adId, "2");
        idle();
        controller.resume();
        idle();
    }
}
