// Stand-in for the outside mpsdk SDK's report server (not served by any registry): each reported
// event is logged and kept in events, in the order reported.
package com.qmo.game.mpsdk.utils;

import android.util.Log;

import com.bytedance.msdk.api.reward.TTRewardAd;

import java.util.ArrayList;
import java.util.List;

public class Report {
    private static final Report instance = new Report();

    public final List<String> events = new ArrayList<>();

    public static Report getInstance() {
        return instance;
    }

    public void reportAdColseEvent(String gameId, String userId, String scene, String adId,
                                   String adNetworkRitId, TTRewardAd ad, boolean isClick) {
        record("adClose game=" + gameId + " user=" + userId + " scene=" + scene + " adId=" + adId
                + " rit=" + adNetworkRitId + " platform=" + ad.getAdNetworkPlatformId() + " click=" + isClick);
    }

    /** A conversion of the game's, such as a watched video. */
    public void reportTransform(String gameId, String userId, String transform) {
        record("transform game=" + gameId + " user=" + userId + " type=" + transform);
    }

    private void record(String event) {
        Log.i("mpsdk report", event);
        events.add(event);
    }
}
