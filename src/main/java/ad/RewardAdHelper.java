/*
 * Loads a Huawei rewarded video, plays it as soon as it loads, and tells the Cocos script side
 * when a viewer who earned the reward closes it. init stores both activities and starts a load
 * unless a video is showing. The showing and rewarded flags carry state between the load, status
 * and close callbacks.
 */
package ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.AdConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

// Huawei 激励视频
public class RewardAdHelper {
    private static String TAG = "RewardActivity+XYZ";
    private RewardAd rewardAd;
    private Activity activity;
    private Cocos2dxActivity cocosActivity;
    private int mode = 1;
    /**
     * True from the start of show until close or a failure to show; init skips loading while it is
     * set.
     */
    public boolean showing = false;
    /**
     * Set by onRewarded and checked on close, so closing early without the reward sends no
     * notification.
     */
    public boolean rewarded = false;


    private void loadRewardAd() {
        // The RewardAd object is made once and reused for every later load.
        if (rewardAd == null) {
            rewardAd = new RewardAd(activity, AdConfig.REWARD_AD_ID);
        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                showToast("没有激励视频广告 请再按一次" + "errorCode is :" + errorCode);
            }

            @Override
            public void onRewardedLoaded() {
                showToast("看完视频即可获得奖励");
                // Reset on each load so a reward from an earlier video cannot trigger the notice
                // for this one.
                rewarded = false;
                showRewardAd();
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    private void showRewardAd() {

        // If the ad is not loaded, this returns without showing anything and leaves showing false.
        if (!rewardAd.isLoaded()) {
            return;
        }

        showing = true;
        RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
            }

            @Override
            public void onRewardAdClosed() {
                showing = false;
                if (rewarded) {
                    notifyVideoFinished();
                }
            }

            @Override
            public void onRewarded(Reward reward) {
                showToast("播放完成发放奖励");
                rewarded = true;
            }

            @Override
            public void onRewardAdFailedToShow(int i) {
                showing = false;
            }
        };

        rewardAd.show(activity, rewardAdStatusListener);
    }

    private void showToast(String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
        Log.i(TAG, tips);
    }

    private void notifyVideoFinished() {
        showing = false;
        rewarded = false;
        Log.d(TAG, AppActivity.VIDEO_FLAG);
        // The script call is posted to the Cocos GL thread rather than run on the thread of the ad
        // callback.
        cocosActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppActivity.VIDEO_FLAG);
            }
        });
    }

    public void init(Activity activity, Cocos2dxActivity app) {
        this.activity = activity;
        this.cocosActivity = app;
        if (showing) {
            return;
        }
        loadRewardAd();
    }
}
