// Stand-in for the HMS Ads SDK's native ad loader. A load fills later on the main looper with an
// ad of creative type 2 (a large image), unless a test has set one of the next-load settings: an
// error code to fail with, another creative type, or an app-download ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    public static int nextLoadError = 0;
    public static int nextCreativeType = 2;
    public static boolean nextAppDownload = false;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        int error = nextLoadError;
        NativeAd nativeAd = new NativeAd(nextCreativeType, "广告 " + builder.adId, "HUAWEI Ads", "查看详情", nextAppDownload);
        nextLoadError = 0;
        nextCreativeType = 2;
        nextAppDownload = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) {
                builder.adListener.onAdFailed(error);
            } else {
                builder.loadedListener.onNativeAdLoaded(nativeAd);
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * The options are ignored here, while the SDK's loader applies them to its request.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
