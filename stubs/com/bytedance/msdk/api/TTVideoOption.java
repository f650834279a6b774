// Stand-in for the ad mediation SDK (not served by any registry): how a video ad plays. The
// stand-in's videos have no sound, so it keeps none of it.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
