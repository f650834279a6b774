// Stand-in for the ad mediation SDK (not served by any registry).
package com.bytedance.msdk.api;

/** Told what the user does with an ad's dislike choice. */
public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
