// Stand-in for the HMS Ads SDK's interstitial ad. A load fills later on the main looper, unless a
// test has set nextLoadError: then the next load fails with that code. A shown ad opens, then
// closes, as a player closing it would.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static int nextLoadError = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad id is ignored, so any id loads. The SDK requests ads for the given id.
     */
    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        int error = nextLoadError;
        nextLoadError = 0;
        handler.post(() -> {
            if (error != 0) {
                adListener.onAdFailed(error);
            } else {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The activity is ignored and nothing is drawn. Only the listener calls are posted, unlike the
     * SDK, which displays the ad.
     */
    public void show(Activity activity) {
        loaded = false;
        handler.post(() -> adListener.onAdOpened());
        handler.post(() -> adListener.onAdClosed());
    }
}
