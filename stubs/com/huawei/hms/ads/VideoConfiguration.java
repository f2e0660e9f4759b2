// Stand-in for the HMS Ads SDK's video settings (nothing plays here).
package com.huawei.hms.ads;

public class VideoConfiguration {

    public static class Builder {
        /**
         * The flag is dropped; the SDK keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
