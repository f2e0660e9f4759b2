// Stand-in for the HMS Ads SDK's reward ad. A load fills later on the main looper, unless a test
// has set nextLoadError: then the next load fails with that code. A shown ad opens, rewards and
// closes, as a player watching it to the end would, unless a test has set nextClosedEarly: then
// the next one closes before its reward.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public static int nextLoadError = 0;
    public static boolean nextClosedEarly = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The context and ad ID are ignored here, while the SDK requests the ad for that ID.
     */
    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        int error = nextLoadError;
        nextLoadError = 0;
        handler.post(() -> {
            if (error != 0) {
                listener.onRewardAdFailedToLoad(error);
            } else {
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        boolean closedEarly = nextClosedEarly;
        nextClosedEarly = false;
        loaded = false;
        handler.post(() -> listener.onRewardAdOpened());
        if (!closedEarly) {
            handler.post(() -> listener.onRewarded(new Reward()));
        }
        handler.post(() -> listener.onRewardAdClosed());
    }
}
