// Stand-in for the HMS Ads SDK's native ad request settings (nothing here depends on them).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {

    public static class Builder {
        /**
         * Each setter here ignores its argument, and build() returns an empty configuration,
         * unlike the SDK's builder, which keeps the options for the ad request.
         */
        public Builder setChoicesPosition(int choicesPosition) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            return this;
        }

        public Builder setRequestMultiImages(boolean requestMultiImages) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
