/*
 * Shows a native express ad inside a full-screen overlay that is added to the activity when the
 * object is built. The ad unit id comes from setAdId, which loads and starts a new display round.
 * load fetches an ad right away if the mediation config is ready; otherwise it waits for the
 * config callback. A successful load binds the first returned ad and renders it, and a successful
 * render puts its view into mFrameLayoutContentView. show and hide switch that container's
 * visibility on the handler's thread. Each hide also preloads the next ad and uses up one show of
 * the round; when the round runs out, JavaScript is told through neAdRoundOver().
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zyl.qmyjy.R;

import java.util.ArrayList;
import java.util.List;

public class NativeExAd {
    private static final String TAG = "cocos neAd ";

    /**
     * 原生广告对象
     */
    TTUnifiedNativeAd mTTAdNative;
    /*
     * 信息流广告的布局
     * */
    public FrameLayout mFrameLayout;
    /*
     * 模板广告布局
     * */
    public FrameLayout mFrameLayoutContentView;

    /**
     * Every ad from a non-empty load is added here and kept until destroy releases all of them,
     * even though only the first of each batch is bound.
     */
    private List<TTNativeAd> mAds = new ArrayList<>();
    /**
     * Counts empty load results in a row and is reset to 0 by a non-empty one;
     * continueLoadFailTimesPlus retries only while it stays at 3 or below.
     */
    private int continueLoadFailTimes = 0;
    private AppActivity appActivity;
    private String mAdUnitId = "YOUR_AD_UNIT_ID";
    /**
     * The no-argument Handler posts to the looper of the thread that built this object, so show
     * and hide run their view changes there whatever thread calls them.
     */
    private Handler handler = new Handler();
    //控制一轮原生广告的显示次数
    private int ALLOW_NE_SHOW_TIMES = 3;
    /**
     * Shows left in this round: with a limit of 3, the third hide drops it from 1 to 0, which
     * resets it to 3 and fires neAdRoundOver().
     */
    private int mRemain = ALLOW_NE_SHOW_TIMES;//本轮剩余显示次数
    /**
     * Registered by load only while the config is missing, so the load is postponed until the
     * config arrives; destroy unregisters it.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    NativeExAd(AppActivity ac) {
        // createView reads AppActivity._ins rather than ac, so that static must already be set
        // before this constructor runs.
        appActivity = ac;
        createView();
    }

    public void setAdId(String adId) {
        // The id is stored before load so that the new loader is built with it; the round counter
        // is then restarted.
        mAdUnitId = adId;
        load();
        resetRemain();
    }

    /*
     * 加载广告
     * */
    public void load() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册config监听器，等待配置返回后回调
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /*
     * 显示广告布局
     * */
    public void show() {
        // This only reveals the container and shows whatever ad the last successful render put
        // there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mFrameLayoutContentView.setVisibility(View.VISIBLE);
            }
        });
    }

    /*
     * 隐藏广告布局
     * */
    public void hide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mFrameLayoutContentView.setVisibility(View.GONE);
            }
        });
        // Preloads the replacement ad at once, so a new render may already be waiting when show is
        // called again.
        load();
        mRemain -= 1;
        // The <= test also covers a limit of 0 or less set through setRoundMaxShowTimes: 0 becomes
        // -1 on the first hide, so every hide ends a round.
        if (mRemain <= 0) {
            resetRemain();
            ConchJNI.RunJS("neAdRoundOver()");
            Log.e("cocos", "播放完一圈，下次播放内部广告");
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        //初始化 TTAdNative
        // The previous loader is destroyed before being replaced, so only one is kept.
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        mTTAdNative = new TTUnifiedNativeAd(appActivity, mAdUnitId);
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setImageAdSize(640, 350)
                .setAdCount(1).build();
        //加载信息流广告
        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // A null or empty result counts as a failure and may trigger a retry;
                // onAdLoadedFial below only logs and does not touch the counter.
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    continueLoadFailTimesPlus();
                    return;
                }
                continueLoadFailTimes = 0;
                mAds.addAll(ads);
                Log.e(TAG, "on FeedAdLoaded success 共加载" + ads.size() +
                        "条信息流广告");
                // Only the first ad of the batch is bound and shown.
                bindView(ads.get(0));
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                Log.e(TAG, "onAdLoadedFial");
            }
        });
    }

    /*
     * 销毁广告
     * */
    protected void destroy() {
        // Unregistering first keeps a late config callback from starting a load after teardown.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        if (mAds != null) {
            for (TTNativeAd ad : mAds) {
                ad.destroy();
            }
        }

        mAds = null;
    }


    /**
     * 将广告与View进行绑定，方便SDK上报和正常处理一些交互行为
     */
    private void bindView(@NonNull TTNativeAd ad) {

        try {

            if (ad.hasDislike()) {
                //dislike设置
                ad.setDislikeCallback(appActivity, new TTDislikeCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        Log.e(TAG, "点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        hide();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {
                        Log.e(TAG, "onRefuse");
                    }
                });
            }

            ad.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    Log.e(TAG, "模板广告被点击");
                    AppActivity.sendNativeAdFaultClick(mAdUnitId);
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "模板广告show");
                    AppActivity._ins.sendNativeAdShow(mAdUnitId);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e(TAG, "模板广告渲染失败code=" + code + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.e(TAG, "模板广告渲染成功:width=" + width + ",height=" + height);
                    if (mFrameLayout != null) {

                        View adView = ad.getExpressView();
                        int adWidth;
                        int adHeight;
                        // When the SDK reports MATCH_PARENT by WRAP_CONTENT, those flags are used
                        // as given. Otherwise the ad is scaled to the screen width with its aspect
                        // ratio kept: a 640x350 render on a 1080-pixel screen gives 1080 * 350 /
                        // 640 = 590 after truncation.
                        if (width == FrameLayout.LayoutParams.MATCH_PARENT && height == FrameLayout.LayoutParams.WRAP_CONTENT) {
                            adWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                            adHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                        } else {
                            adWidth = UIUtils.getScreenWidth(appActivity);
                            adHeight = (int) (adWidth * height / width);
                        }
                        // A view that already has a parent cannot be added again, so it is added
                        // only when detached; removeAllViews first drops the previous ad.
                        if (adView != null && adView.getParent() == null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth,
                                    adHeight);
                            mFrameLayoutContentView.removeAllViews();
                            mFrameLayoutContentView.addView(adView, layoutParams);
                        }
                    }
                }
            });
            // Rendering ends in onRenderSuccess or onRenderFail. Any exception thrown while
            // binding is printed, and no ad is shown.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
     * 创建view加载xml布局文件
     * */
    public void createView() {

        View root = LayoutInflater.from(AppActivity._ins).inflate(R.layout.native_express, null);
        mFrameLayout = new FrameLayout(AppActivity._ins);
        mFrameLayout.addView(root);
        // The overlay covers the whole content area; mFrameLayoutContentView is then found through
        // the activity, so ne_ad_layout must be present once the layout is added.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = 0;
        AppActivity._ins.addContentView(mFrameLayout, layoutParams);

        mFrameLayoutContentView = AppActivity._ins.findViewById(R.id.ne_ad_layout);
    }

    public void continueLoadFailTimesPlus() {
        continueLoadFailTimes += 1;
        // Example: the first through third empty results each reload, and the fourth stops at 4
        // until a non-empty load resets the counter.
        if (continueLoadFailTimes <= 3) {
            load();
        }
    }

    public void resetRemain() {
        mRemain = ALLOW_NE_SHOW_TIMES;
    }

    public void setRoundMaxShowTimes(int roundMaxShowTimes) {
        Log.e("cocos", "java设置播放一圈次数：" + roundMaxShowTimes);
        // The new limit takes effect at once, because the current round is restarted from it.
        ALLOW_NE_SHOW_TIMES = roundMaxShowTimes;
        resetRemain();
    }
}
