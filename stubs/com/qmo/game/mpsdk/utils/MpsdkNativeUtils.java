// Stand-in for the outside mpsdk SDK (not served by any registry): tells which app a reward
// video advertises. The stand-in's ads advertise an app named after their ad unit id.
package com.qmo.game.mpsdk.utils;

import com.bytedance.msdk.api.reward.TTRewardAd;

import org.json.JSONException;
import org.json.JSONObject;

public class MpsdkNativeUtils {
    /** packagename, appname, desc, platform and appicon of the advertised app, or null for no ad. */
    public static JSONObject getAdInfo(TTRewardAd ad) {
        if (ad == null) {
            return null;
        }
        String adUnitId = ad.getAdUnitId();
        try {
            return new JSONObject()
                    .put("packagename", "com.advertised." + adUnitId)
                    .put("appname", adUnitId)
                    .put("desc", "An app advertised by " + adUnitId)
                    .put("platform", String.valueOf(ad.getAdNetworkPlatformId()))
                    .put("appicon", "icon_" + adUnitId + ".png");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
