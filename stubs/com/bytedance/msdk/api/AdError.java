// Stand-in for the ad mediation SDK (not served by any registry): why a load failed.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_FILL = 20001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
