/*
 * Preloads one interstitial from AdConfig.interstitialAdId when init runs, and shows it when
 * showAd is called. init stores the activity and calls loadAd, which creates a new InterstitialAd
 * wired to the shared adListener. showAd plays the ad only once it has finished loading. Apart
 * from close, the listener's callbacks only log.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.AdConfig;

/**
 * Holds one interstitial, loaded at init. After it closes, or when it cannot be shown,
 * AppActivity.yuLoadCp is called.
 */
public class InterstitialAdHelper {
    /**
     * Log tag InterstitialAdHelper--DEV, which the tests match exactly.
     */
    private static final String TAG = InterstitialAdHelper.class.getSimpleName() + "--DEV";
    private InterstitialAd interstitialAd;
    private Activity activity;

    private String getAdId() {
        return AdConfig.interstitialAdId;
    }

    private void loadAd() {
        // Each call creates a new ad and drops any earlier one. The listener is attached before
        // loadAd so that no callback is missed.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(getAdId());
        interstitialAd.setAdListener(adListener);
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    /**
     * A field initialiser, so the listener already exists when loadAd attaches it.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            log("Ad closed");
            Log.d(TAG, "onAdClosed");
            AppActivity.yuLoadCp();
        }

        @Override
        public void onAdFailed(int errorCode) {
            log("Ad load failed with error code: " + errorCode);
            Log.d(TAG, "Ad load failed with error code: " + errorCode);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            log("Ad loaded");
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
            super.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
            super.onAdClicked();
        }
    };

    /**
     * Needs init first so that activity is set.
     */
    private void log(final String message) {
        // runOnUiThread runs the Runnable at once on the UI thread and posts it from any other
        // thread, so the log line may come later.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, message);
            }
        });
    }

    public void init(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public void showAd() {
        // A missing or still-loading ad goes straight to AppActivity.yuLoadCp, the same path as
        // after a close.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        } else {
            log("Ad did not load");
            AppActivity.yuLoadCp();

        }
    }
}
