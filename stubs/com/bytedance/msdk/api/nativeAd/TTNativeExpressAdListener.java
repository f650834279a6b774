// Stand-in for the ad mediation SDK (not served by any registry).
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/** Told of a rendered (express) native ad's render, show and click. */
public interface TTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
}
