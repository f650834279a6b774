// Stand-in for the ad mediation SDK (an ad service, not served by any registry): the config that
// every load waits for arrives on the main looper soon after the app starts the SDK.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class TTMediationAdSdk {
    private static final Set<TTSettingConfigCallback> configCallbacks = new LinkedHashSet<>();
    private static boolean configLoaded = false;

    public static void initialize(Context context, String appId) {
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                // each registered callback is told once
                for (TTSettingConfigCallback callback : new ArrayList<>(configCallbacks)) {
                    if (configCallbacks.remove(callback)) {
                        callback.configLoad();
                    }
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }
}
