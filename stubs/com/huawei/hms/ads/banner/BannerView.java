// Stand-in for the HMS Ads SDK's banner view. A load fills later on the main looper and the view
// then shows a plain placeholder for the creative, unless a test has set nextLoadError: then the
// next load fails with that code.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    public static int nextLoadError = 0;
    private AdListener adListener = new AdListener();
    private BannerAdSize adSize = BannerAdSize.BANNER_SIZE_SMART;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    /**
     * The ad id is ignored, so any id loads. The SDK requests banners for the given id.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        int error = nextLoadError;
        nextLoadError = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (error != 0) {
                adListener.onAdFailed(error);
                return;
            }
            setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            setMinimumHeight((int) (adSize.getHeightDp() * getResources().getDisplayMetrics().density));
            setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
