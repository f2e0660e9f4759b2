/*
 * Shows a Huawei banner ad pinned to the bottom centre of an activity. show first tears down any
 * earlier banner. It then adds a hidden RelativeLayout to the activity's content, puts a
 * BannerView inside it with the configured ad id and smart size, and starts a load. The shared
 * adListener reveals the container once an ad loads; every other event is only logged.
 */
package ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import java.util.Locale;

import main.org.cocos2dx.javascript.AdConfig;

public class BannerAd {
    private static String TAG = "BannerAd--DEV";
    private RelativeLayout container; //banner容器
    private Activity activity;
    private BannerView bannerView;

    private BannerAdSize smartBannerSize() {
        return BannerAdSize.BANNER_SIZE_SMART;
    }

    private void log(String s){
        Log.i("Dev", "message---" + s);
    }

    /**
     * One listener is shared by every BannerView this class creates. onAdLoaded makes whichever
     * container is current visible, and a failed load leaves it hidden.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            container.setVisibility(View.VISIBLE);
            log("banenr加载成功--展示banner广告");
        }
        @Override
        public void onAdFailed(int errorCode) {
            log(String.format(Locale.ROOT, "Ad failed to load with error code %d.", errorCode));
        }
        @Override
        public void onAdOpened() {
            log("Ad opened ");
        }

        @Override
        public void onAdClicked() {
            log("Ad clicked");
        }

        @Override
        public void onAdLeave() {
            log("Ad Leave");
        }

        @Override
        public void onAdClosed() {
            log("Ad closed");
        }
    };

    public void show(Activity activity) {
        this.activity = activity;
        // Must run before container is replaced, because destroy empties and detaches the old
        // container through this field.
        destroy();
        container = new RelativeLayout(this.activity);
        // The container stays hidden until onAdLoaded fires, so nothing shows on screen while
        // loading or after a failure.
        container.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.activity.addContentView(container,layoutParams);
        bannerView = new BannerView(this.activity);
        bannerView.setAdId(AdConfig.bannerAdId);
        BannerAdSize adSize = smartBannerSize();
        bannerView.setBannerAdSize(adSize);

        container.addView(bannerView);
        bannerView.setAdListener(adListener);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
        Log.i("Dev", "bannerad");
    }

    /**
     * The body is guarded by bannerView, which is only set after show has attached container, so
     * container is present with a parent here. A second call does nothing because bannerView is
     * cleared.
     */
    public void destroy() {
        if (bannerView != null) {
            container.removeAllViews();
            ((ViewGroup) container.getParent()).removeView(container);
            Log.d(TAG, "有了来销毁");
            bannerView.destroy();
            bannerView = null;
        }
    }

}
