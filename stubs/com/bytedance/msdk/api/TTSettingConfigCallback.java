// Stand-in for the ad mediation SDK (not served by any registry).
package com.bytedance.msdk.api;

/** Told once when the mediation config has loaded. */
public interface TTSettingConfigCallback {
    void configLoad();
}
