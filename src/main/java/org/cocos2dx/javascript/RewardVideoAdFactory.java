/*
 * Keeps one mediation rewarded video ad per ad unit id and runs its load, show and close cycle for
 * the game's JavaScript side. Each step is reported by running JS calls through ConchJNI.RunJS, or
 * by handing JS call strings to the activity. A load goes through loadAdWithCallback, which marks
 * the id as loading and then either loads it at once or queues it for the config callback until
 * the mediation config is ready. loadAd then replaces any earlier ad for that id, and its load
 * callback clears the loading flag or marks the id as cached. showVideoAd shows a ready ad on the
 * handler's thread and records it as the showing id, which the one shared listener uses to find
 * the ad for every playback event. init must run before any load or show, because ads are built
 * and shown with the stored activity.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;
import com.qmo.game.mpsdk.utils.Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAdFactory {
    /**
     * Set by init. loadAd and showVideoAd pass it to the SDK, and the show and close callbacks
     * hand it their JS call strings.
     */
    private static AppActivity appActivity;
    private static final String TAG = "cocos video ";
    /**
     * Latest ad instance per id. loadAd replaces the entry as soon as a new load starts, so the
     * entry may hold an ad that is not ready yet.
     */
    private static Map<String, TTRewardAd> videosEntity = new HashMap<String, TTRewardAd>();
    /**
     * True from the moment loadAdWithCallback requests an id until its load succeeds or fails. A
     * missing entry reads as not loading.
     */
    private static Map<String, Boolean> loadingStatus = new HashMap<String, Boolean>();
    /**
     * Set to false when a load is requested and to true only when the SDK reports the video
     * cached.
     */
    private static Map<String, Boolean> cachedStatus = new HashMap<String, Boolean>();
    /**
     * Every id ever passed to loadAd, once each, in first-seen order. loadOtherAd, getAllAdids and
     * printInfo walk this list.
     */
    private static List<String> adids = new ArrayList<>();
    /**
     * Ids requested before the mediation config was ready. configLoad loads them and then empties
     * the list.
     */
    private static List<String> loadingAdIds = new ArrayList<>();
    /**
     * Id of the ad last shown successfully. Every listener callback looks up its ad with this id.
     */
    private static String showingAdId = "";
    /**
     * Reset to false on each successful show and set by onRewardClick. The close callback reports
     * it.
     */
    private static boolean isClick = false;
    /**
     * Ad info read when an ad is shown and cleared when it closes. It stays null if getAdInfo
     * returned nothing.
     */
    private static JSONObject curShowingAdJsonInfo;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * loads this class.
     */
    private static Handler handler = new Handler();
    /**
     * Scene passed to the last showVideoAd call. The close report sends it.
     */
    private static String scene = "1";


    //config加载完成后再加载广告
    private static TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Runs once the mediation config has loaded. It loads every id that waited for it.
            for (String adId : loadingAdIds) {
                loadAd(adId, 1);
            }
            // Cleared after the loop, so a later config callback does not load the same ids again.
            // The queued ids keep the loading flag that loadAdWithCallback set.
            loadingAdIds.clear();
        }
    };


    /**
     * One listener shared by every shown ad, so all its callbacks depend on showingAdId naming the
     * ad that is on screen.
     */
    private static TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            ConchJNI.RunJS("onRewardVerify('" + showingAdId + "')");
            Log.d(TAG, "onRewardVerify");
        }

        @Override
        public void onRewardedAdShow() {
            //广告展示
            Log.d(TAG, "onRewardedAdShow");


            // Starts loading every other known id while this one plays. loadVideoAd skips ids that
            // are already loading or ready.
            loadOtherAd(showingAdId);
            TTRewardAd ad = videosEntity.get(showingAdId);
            // May be null. In that case showStr stays empty and the JS call still gets the network
            // rit id.
            curShowingAdJsonInfo = MpsdkNativeUtils.getAdInfo(ad);

            String adNetworkRitId = ad.getAdNetworkRitId();

            String showStr = "";
            String showInfo = "";
            if (curShowingAdJsonInfo != null) {
                showStr = parseAdInfoToString();
                Log.e(TAG, "parseSucc" + showStr);
                showInfo = "videoOnShow('" + escapeJsString(adNetworkRitId) + "','" + escapeJsString(showStr) + "')";
            } else {
                showInfo = "videoOnShow('" + escapeJsString(adNetworkRitId) + "','" + escapeJsString(showStr) + "')";
            }
            // The show call is passed to the activity as a string instead of being run here.
            appActivity.setAdOnShowInfo(showInfo);


        }

        @Override
        public void onRewardedAdClosed() {
            //广告关闭
            Log.d(TAG, "onRewardedAdClosed");
            TTRewardAd ad = videosEntity.get(showingAdId);

            String adNetworkRitId = ad.getAdNetworkRitId();
            String packagename = "";
            String appname = "";
            String desc = "";
            // org.json getString throws on a missing key. Fields read before the throw are kept,
            // and desc stays empty.
            try {
                if (curShowingAdJsonInfo != null) {
                    packagename = curShowingAdJsonInfo.getString("packagename");
                    appname = curShowingAdJsonInfo.getString("appname");
                    StringBuilder sb = new StringBuilder();
                    sb.append("desc___");
                    // desc leaves out packagename and appname, because they go as separate
                    // arguments. Example result:
                    // "desc___d,platform___x,appicon___i,showingId___id".
                    sb.append(curShowingAdJsonInfo.getString("desc"));

                    sb.append(",platform___");
                    sb.append(curShowingAdJsonInfo.getString("platform"));

                    sb.append(",appicon___");
                    sb.append(curShowingAdJsonInfo.getString("appicon"));

                    sb.append(",showingId___");
                    sb.append(showingAdId);
                    desc = sb.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The second argument of sendRewardVerify tells whether the ad was clicked during this
            // showing.
            if (isClick) {
                String closeInfo = "sendRewardVerify(true,true,'" + escapeJsString(adNetworkRitId) + "','" + escapeJsString(packagename) + "','" + escapeJsString(appname) + "','" + escapeJsString(desc) + "')";
                appActivity.setAdOnCloseInfo(closeInfo);
            } else {
                String closeInfo = "sendRewardVerify(true,false,'" + escapeJsString(adNetworkRitId) + "','" + escapeJsString(packagename) + "','" + escapeJsString(appname) + "','" + escapeJsString(desc) + "')";
                appActivity.setAdOnCloseInfo(closeInfo);
            }


            // Loads the same id again, so it is replaced in videosEntity by a fresh instance.
            loadAdWithCallback(showingAdId, 1);
            App.reportTransformWatchVideo();
            // Reports with the scene of the last showVideoAd call, the click flag and the shown
            // ad.
            Report.getInstance().reportAdColseEvent(GameDef.GAME_ID, GameDef.USER_ID, scene,showingAdId,adNetworkRitId,ad,isClick);
            // Cleared so the next show starts without this ad's info.
            curShowingAdJsonInfo = null;
        }

        @Override
        public void onVideoComplete() {
            ConchJNI.RunJS("onVideoComplete('" + showingAdId + "')");
            Log.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            ConchJNI.RunJS("onVideoError('" + showingAdId + "')");
            TTRewardAd ad = videosEntity.get(showingAdId);
            String adNetworkRitId = ad.getAdNetworkRitId();
            // Unlike the close path, this call carries only the rit id.
            String closeInfo = "sendRewardVerify(true,false,'" + escapeJsString(adNetworkRitId) + "')";
            appActivity.setAdOnCloseInfo(closeInfo);
            //重新拉一个
            loadAdWithCallback(showingAdId, 1);
        }

        @Override
        public void onRewardClick() {
            //广告点击
            isClick = true;
            ConchJNI.RunJS("onRewardClick('" + showingAdId + "')");
            Log.d(TAG, "onRewardClick");

        }

        @Override
        public void onSkippedVideo() {
            ConchJNI.RunJS("onSkippedVideo('" + showingAdId + "')");
            Log.d(TAG, "onSkippedVideo");
        }


    };

    public static void init(AppActivity activity) {
        appActivity = activity;
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    /**
     * True when any instance, ready or not, is stored for the id.
     */
    public static boolean isVideoAdEntityExist(String adid) {
        TTRewardAd entity = videosEntity.get(adid);
        if (entity == null) {
            Log.e(TAG, "实体不存在");
            return false;
        } else {
            return true;
        }
    }

    public static boolean isVideoAdLoading(String adid) {
        Boolean flag = loadingStatus.get(adid);
        if (flag != null) {
            return flag;
        } else {
            return false;
        }
    }

    /**
     * Delegates to the stored ad's isReady. An id never loaded reads as not ready.
     */
    public static boolean isVideoAdReady(String adid) {
        TTRewardAd entity = videosEntity.get(adid);
        if (entity != null) {
            return entity.isReady();
        } else {
            return false;
        }
    }

    /**
     * True only after the SDK reported the current load of this id as cached.
     */
    public static boolean isVideoAdCashSucc(String adId) {
        Boolean flag = cachedStatus.get(adId);
        if (flag != null) {
            return flag;
        } else {
            return false;
        }
    }

    /**
     * Skips ids that are loading or already ready. This avoids destroying a ready ad or starting a
     * second load of the same id.
     */
    public static void loadVideoAd(String adid) {
        if (isVideoAdLoading(adid)) {
            Log.e(TAG, "isLoading加载取消：" + adid);
            return;
        }
        if (isVideoAdReady(adid)) {
            Log.e(TAG, "ready 已准备好 加载取消：" + adid);
            return;
        }
        loadAdWithCallback(adid, 1);
    }

    //加载广告
    private static void loadAd(final String adUnitId, int orientation) {
        // Every caller here passes 1 as the orientation.
        Log.e(TAG,"加载广告："+adUnitId);
        TTRewardAd mttRewardAd = new TTRewardAd(appActivity, adUnitId);
        // The earlier ad for this id is destroyed before the new one takes its place, so the map
        // never keeps two instances for one id.
        TTRewardAd oldad = videosEntity.get(adUnitId);
        if (oldad != null) {
            oldad.destroy();
        }
        videosEntity.put(adUnitId, mttRewardAd);
        tryPutIntoAdids(adUnitId);
        // Videos are requested muted, with the AdMob app volume set to zero.
        TTVideoOption option = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0.0f).build();
        mttRewardAd.loadRewardAd(new AdSlot.Builder()
                .setTTVideoOption(option)
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(GameDef.USER_ID)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                // Clearing the flag lets a later loadVideoAd retry. The failed instance stays in
                // videosEntity and is not ready.
                loadingStatus.put(adUnitId, false);
                ConchJNI.RunJS("adLoadFail('" + adUnitId + "')");
            }

            //素材加载成功
            @Override
            public void onRewardVideoAdLoad() {
                Log.e(TAG, "load RewardVideo ad success !" + adUnitId);
                ConchJNI.RunJS("adLoadSucc('" + adUnitId + "')");
                // Loaded counts as no longer loading. cachedStatus turns true only in
                // onRewardVideoCached.
                loadingStatus.put(adUnitId, false);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached....缓存成功"+adUnitId);
                ConchJNI.RunJS("adCashSucc('" + adUnitId + "')");
                cachedStatus.put(adUnitId, true);
            }
        });
    }

    /**
     * Keeps each id once, in the order first seen. A newly added id starts with its loading flag
     * set to false, unless a load has already set it.
     */
    public static void tryPutIntoAdids(String adid) {
        for (int i = 0; i < adids.size(); i++) {
            if (adids.get(i).equals(adid)) {
                Log.e(TAG, "tryPutIntoAdids 已存在" + adid);
                return;
            }
        }
        //未缓存 放入一个。
        adids.add(adid);
        Log.e(TAG, "tryPutIntoAdids 放入一个" + adid);
        loadingStatus.putIfAbsent(adid, false);
    }

    /**
     * Joins the ids with commas and no trailing comma, for example a, b, c gives "a,b,c". An empty
     * list gives "".
     */
    public static String getAllAdids() {
        String adidsStr = "";
        for (int i = 0; i < adids.size(); i++) {
            if (i != adids.size() - 1) {
                adidsStr += adids.get(i) + ",";
            } else {
                adidsStr += adids.get(i);
            }
        }
        return adidsStr;
    }

    public static void showVideoAd(final String adid, String usedScene) {
        printInfo();

        // Stored before the ready check, so a failed show also replaces the scene.
        RewardVideoAdFactory.scene = usedScene;
        // The ready check and the show run later, on the handler's thread, not inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TTRewardAd mttRewardAd = videosEntity.get(adid);

                if (mttRewardAd != null && mttRewardAd.isReady()) {
                    mttRewardAd.showRewardAd(appActivity, mTTRewardedAdListener);
                    // Set only after a successful show, so a failed attempt leaves the earlier
                    // showing id in place.
                    showingAdId = adid;
                    isClick = false;
                    Logger.e(TAG, "adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId() + "   preEcpm: " + mttRewardAd.getPreEcpm());
                    ConchJNI.RunJS("adShowSucc('" + adid + "')");
                } else {
                    Log.d(TAG, "=,mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null ? mttRewardAd.isReady() : false));
                    ConchJNI.RunJS("adShowFail('" + adid + "')");
                }
            }
        });
    }

    private static void loadAdWithCallback(String adId, int orientation) {
        // Every id requested before the config is ready is kept, once, for configLoad to load,
        // and the callback is registered again on every such call.
        loadingStatus.put(adId, true);
        // Reset so that the cached flag reflects only this new load.
        cachedStatus.put(adId, false);
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd(adId, orientation);
        } else {
            //等待config接口拉去成功，再去拉取广告
            if (!loadingAdIds.contains(adId)) {
                loadingAdIds.add(adId);
            }
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    /**
     * Calls loadVideoAd for every known id except excAdid. Null entries are skipped.
     */
    public static void loadOtherAd(String excAdid) {
        Log.e(TAG, "准备加载其他广告");
        for (int i = 0; i < adids.size(); i++) {
            String cur = adids.get(i);
            if (cur != null) {
                if (cur.equals(excAdid)) {
                    continue;
                }
                Log.e(TAG, "loadOtherAd：" + cur);
                //加载广告
                loadVideoAd(cur);
            }
        }
    }

    /**
     * Logs each known id as, for example, "a:{ready:true,loading:false},", with a trailing comma.
     */
    public static void printInfo() {
        String statusStr = "";
        for (int i = 0; i < adids.size(); i++) {
            String cur = adids.get(i);
            if (cur != null) {
                statusStr += cur + ":{ready:" + isVideoAdReady(cur) + ",loading:" + isVideoAdLoading(cur) + "},";
            }
        }
        Log.e(TAG, "statuStr[" + statusStr + "]");
    }

    /**
     * Builds "packagename___p,adName___n,desc___d,platform___x,appicon___i,showingId___id". str is
     * assigned only at the end, so a missing key returns "".
     */
    public static String parseAdInfoToString() {
        String str = "";
        try {
            if (curShowingAdJsonInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("packagename___");
                sb.append(curShowingAdJsonInfo.getString("packagename"));
                sb.append(",adName___");
                sb.append(curShowingAdJsonInfo.getString("appname"));
                sb.append(",desc___");
                sb.append(curShowingAdJsonInfo.getString("desc"));

                sb.append(",platform___");
                sb.append(curShowingAdJsonInfo.getString("platform"));

                sb.append(",appicon___");
                sb.append(curShowingAdJsonInfo.getString("appicon"));

                sb.append(",showingId___");
                sb.append(showingAdId);
                str = sb.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
