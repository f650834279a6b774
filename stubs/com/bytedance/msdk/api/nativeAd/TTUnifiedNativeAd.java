// Stand-in for the ad mediation SDK (an ad service, not served by any registry): loads native ads
// for one ad unit.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd extends TTBaseAd {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    /** Delivers the slot's ad count of ads, or an empty list when there is no fill. */
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; !noFill() && i < adSlot.getAdCount(); i++) {
                    ads.add(new TTNativeAd(context, adUnitId, adSlot));
                }
                callback.onAdLoaded(ads);
            }
        });
    }
}
