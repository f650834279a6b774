/*
 * Loads one splash ad through the mediation SDK and shows it in a hidden overlay, and serves as
 * its own load callback and ad listener. creator sets the id and a 1080x1920 slot; creatorView
 * builds the hidden views; setFrameHeight sizes the ad and logo areas and then starts the load. On
 * success the ad is shown at once if immediatelyShow is set; otherwise JavaScript is told through
 * splashAdLoadSucc(). Timeout, skip and dismiss all lead to closeAd, which hides the overlay,
 * destroys the ad and notifies the activity. For ads from platform id 6 that were clicked, closing
 * waits until onResume.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zyl.qmyjy.R;

public class NativeSplashAd implements TTSplashAdListener, TTSplashAdLoadCallback {
    private String TAG = "cocos_NativeSplashAd";

    private TTSplashAd _ad;
    private AdSlot _adslot;
    private Activity _context;
    private String _id;
    /**
     * These three flags together decide whether onAdDismiss closes the ad or leaves that to
     * onResume.
     */
    private boolean isBaiduSplashAd = false;
    private boolean baiduSplashAdClicked = false;
    private boolean onPaused = false;
    //广告加载超时时间
    private static final int AD_TIME_OUT = 1000;
    private FrameLayout mSplashContainer;
    /**
     * 开屏底部logo图片
     */
    public ImageView mImageView;
    /**
     *  广告布局
     */
    public FrameLayout mFrameLayout;
    private Handler handler = new Handler();
    /**
     * Read in onSplashAdLoadSuccess to choose between showing now and letting JavaScript call show
     * later.
     */
    public boolean immediatelyShow = false;

    public void onPause() {
        onPaused = true;
    }

    /**
     * Closes a clicked ad of the isBaiduSplashAd kind when the app returns, because onAdDismiss
     * skips closing in that case. The click is then handled, and the app is no longer paused.
     */
    public void onResume() {
        if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            baiduSplashAdClicked = false;
            closeAd();
        }
        // Cleared on every resume, whether or not a deferred close was run.
        onPaused = false;
    }

    public void setImmediatelyShow(boolean is_immediately){
        immediatelyShow = is_immediately;
    }

    /**
     * No views are created here; creatorView must run before setFrameHeight or show, because both
     * use mSplashContainer and mImageView.
     */
    public static NativeSplashAd creator(Activity context, String sid) {
        NativeSplashAd result = new NativeSplashAd();
        result._context = context;
        result._id = sid;

        result._adslot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();

        return result;
    }

    /**
     * 创建view加载xml布局文件
     */
    public void creatorView() {

        View root = LayoutInflater.from(AppActivity._ins).inflate(R.layout.native_splash_ad, null);
        mFrameLayout = new FrameLayout(AppActivity._ins);
        mFrameLayout.addView(root);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        AppActivity._ins.addContentView(mFrameLayout, layoutParams);
        // The overlay, container and logo all start hidden, and show makes all three visible.
        mFrameLayout.setVisibility(View.GONE);

        mSplashContainer = AppActivity._ins.findViewById(R.id.splash_container);
        mSplashContainer.setVisibility(View.GONE);
        mImageView = AppActivity._ins.findViewById(R.id.splash_logo);
        mImageView.setVisibility(View.GONE);
    }

    /**
     * sHeight sizes the ad container from the top and height sizes the logo anchored at the
     * bottom, so setFrameHeight(1620, 300) gives a 1620-pixel ad area and a 300-pixel logo strip.
     * The load starts only after this sizing.
     */
    public void setFrameHeight(int sHeight, int height){
        handler.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sHeight);
                mSplashContainer.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mImageView.setLayoutParams(logoLayoutParams);

                loadAd();
            }
        });
    }

    public void loadAd() {
        Log.e(TAG, "loadAd");
        // Any earlier splash ad is destroyed before a new one is built with the same listener and
        // slot.
        if (_ad != null) {
            _ad.destroy();
        }
        _ad = new TTSplashAd(_context, _id);
        _ad.setTTAdSplashListener(this);
        _ad.loadAd(_adslot, this, AD_TIME_OUT);
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If nothing has loaded, or the views were never created, nothing is shown.
                if (_ad != null) {
                    if (mSplashContainer != null){
                        _ad.showAd(mSplashContainer);
                        mSplashContainer.setVisibility(View.VISIBLE);
                        mImageView.setVisibility(View.VISIBLE);
                        mFrameLayout.setVisibility(View.VISIBLE);
                        // Platform id 6 is checked at show time, and the result decides later
                        // whether the close is deferred.
                        isBaiduSplashAd = _ad.getAdNetworkPlatformId()== 6;
                        Log.e(TAG, "==========showSplashAd");
                    }

                } else {
                    Log.e(TAG, "_ad != null");
                }
            }
        });

    }

    public void closeAd(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mSplashContainer != null) {
                    mSplashContainer.setVisibility(View.GONE);
                }
                if (mFrameLayout != null) {
                    mFrameLayout.setVisibility(View.GONE);
                }
                if(_ad != null) {
                    _ad.destroy();
                }
                // The activity is notified even when the views are null.
                AppActivity._ins.closeSplashAd();
            }
        });
    }

    @Override
    public void onSplashAdLoadSuccess() {
        Log.d(TAG, "onSplashAdLoadSuccess=========================");
        // If immediatelyShow is not set, JavaScript decides when to call show.
        if(immediatelyShow) {
            show();
        } else {
            ConchJNI.RunJS("splashAdLoadSucc()");
        }
    }
    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Log.d(TAG, "fail=========================" + adError.message);
        Log.e(TAG,"fail=============== "+adError.code+", "+adError.message);
        // A failed load is only reported to JavaScript; no retry is made here.
        ConchJNI.RunJS("splashAdLoadFail()");
    }

    @Override
    public void onAdLoadTimeout() {
        //广告加载超时
        closeAd();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
        //广告被点击
        baiduSplashAdClicked = true;
    }
    @Override
    public void onAdSkip() {
        //广告被跳过
        closeAd();

    }

    @Override
    public void onAdDismiss() {
        //广告关闭回调；百度开屏点击跳出后由onResume负责关闭
        if(isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            return;
        }
        closeAd();
    }


}
