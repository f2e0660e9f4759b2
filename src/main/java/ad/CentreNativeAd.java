/*
 * Requests one native ad for the centre slot and shows it in a centred overlay over the activity
 * content. init builds a hidden LinearLayout and calls loadNativeAd. The loader's callback passes
 * each ad to showNativeAd, which picks a template through renderAd, binds the ad's assets in
 * inflateAdView and adds the container to the activity. The fields activity, container and
 * nativeAd are shared by all of these, so init must run before any callback arrives. A failed load
 * goes to AppActivity.loadCp instead of the bottom ad.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.yanrong.tetris.huawei.R;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.AdConfig;

/**
 * Loads one native ad into a centred overlay. Closing or disliking it destroys the ad and calls
 * AppActivity.showBottomNativeAd.
 */
public class CentreNativeAd {
    /**
     * Log tag CentreNativeAdDEV, built from the simple class name; tests filter log lines by tags
     * of this form.
     */
    private static final String TAG = CentreNativeAd.class.getSimpleName() + "DEV";

    /**
     * Returns null for creative types outside the list. showNativeAd then adds nothing.
     */
    private View renderAd(NativeAd nativeAd, ViewGroup parentView) {
        int adType = nativeAd.getCreativeType();
        Log.i(TAG, "Native ad createType is " + adType);
        // Starts as null so that any creative type the switch does not match leaves nothing to
        // attach.
        View adView = null;
        // creative types rendered with the download-button template
        switch (adType) {
            case 2:
            case 102:
            case 3:
            case 6:
            case 103:
            case 106:
            case 7:
            case 107:
                adView = inflateAdView(nativeAd, parentView);
                break;
            default:
                adView = null;
        }
        return adView;
    }
    /**
     * Reads the static field when called, so a new value in AdConfig.centreNativeAdId set before
     * init is the one requested.
     */
    private String getAdSlotId() {
        return AdConfig.centreNativeAdId;
    }
    /**
     * Bound to the close icon in inflateAdView. The clicked view is ignored and destroy does the
     * rest.
     */
    private void onCloseClicked(View view) {
        Log.i(TAG, "关闭原生广告");
        destroy();
    }
    /**
     * Callbacks arrive later and render into container, so init must create it before this runs.
     */
    private void loadNativeAd(String adId) {
        // The loader is built on activity, which init assigns just before this call.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);

        // Each loaded ad goes to showNativeAd, which releases any ad already held before keeping
        // this one.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                log("加载成功");
                showNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                log("加载失败");
                // A failed load calls AppActivity.loadCp with an empty string.
                AppActivity.loadCp("");
            }
            @Override
            public void onAdLoaded() {
                log("加载成功");
            }
        });
        // Video creatives start with their sound off.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
        // The choices position and the multi-image request are handed to the SDK as they are. The
        // SDK applies them to every ad this loader returns.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder().setChoicesPosition(2).setVideoConfiguration(videoConfiguration).setRequestMultiImages(true).build();
        builder.setNativeAdOptions(adConfiguration);
        NativeAdLoader adLoader = builder.build();
        AdParam adParam = new AdParam.Builder().build();
        // Starts the request with default parameters and returns at once; results arrive later
        // through the listeners set above.
        adLoader.loadAd(adParam);
    }

    /**
     * Download button with white text on the rounded background normally, and black text while
     * processing.
     */
    private static class DownloadButtonStyle extends AppDownloadButtonStyle {

        public DownloadButtonStyle(Context context) {
            super(context);

            // normalStyle and processingStyle are inherited from AppDownloadButtonStyle. Only
            // these two states are changed here; other states keep the SDK's defaults.
            normalStyle.setTextColor(context.getResources().getColor(R.color.white));
            normalStyle.setBackground(context.getResources()
                    .getDrawable(R.drawable.native_button_rounded_corners_shape));

            processingStyle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Set by init and used by the loader and by addContentView.
     */
    private Activity activity;
    /**
     * Created hidden in init. It holds the ad view while an ad is shown.
     */
    private LinearLayout container;
    /**
     * The ad now shown, released by showNativeAd when a newer one arrives and by destroy.
     */
    private NativeAd nativeAd;
    private void log(String message) {
        Log.i(TAG,message);
    }

    private void showNativeAd(NativeAd nativeAd) {
        // The previous ad is destroyed before the reference is replaced, so only one ad is held at
        // a time.
        if (null != this.nativeAd) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        // With a creative type that has no template, the ad is still kept in this.nativeAd, but no
        // view is added and the container stays hidden.
        View adView = renderAd(nativeAd, container);
        if (null != adView) {
            // Removes the view, then destroy hides the container and calls
            // AppActivity.showBottomNativeAd.
            this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    container.removeView(adView);
                    log("广告被点击");
                    destroy();
                }
            });
            // FrameLayout params with CENTER gravity place the wrap-content container in the
            // middle of the activity's content frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // The container joins the activity content only once an ad has rendered, not in init.
            activity.addContentView(container,layoutParams);
            // Clears any earlier ad view so only the new one shows.
            container.removeAllViews();
            container.addView(adView);
            // Shows the container that init created with GONE.
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds title, media, source and call-to-action to the NativeView. The layout must have every
     * id used here, including the close icon.
     */
    public View inflateAdView(NativeAd nativeAd, ViewGroup parentView) {
        // The inflater and the button style both use the parent's context, so container must exist
        // before this is called.
        LayoutInflater adViewInflater = LayoutInflater.from(parentView.getContext());
        // Inflated with no parent. showNativeAd attaches it to container.
        View adView = adViewInflater.inflate(R.layout.native_ad_with_app_download_btn_template, null);
        // The ad's assets are registered on this NativeView, and it is the view returned to
        // showNativeAd.
        NativeView nativeView = adView.findViewById(R.id.native_app_download_button_view);
        adView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
        nativeView.setTitleView(adView.findViewById(R.id.ad_title));
        nativeView.setMediaView(adView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(adView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        MediaView mediaView = nativeView.getMediaView();

        // The MediaView shows the ad's image or video content.
        mediaView.setMediaContent(nativeAd.getMediaContent());

        if (null != nativeAd.getAdSource()) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the source row's space when there is no source.
        nativeView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);
        if (null != nativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Binds the ad to the NativeView after all asset views have been assigned above.
        nativeView.setNativeAd(nativeAd);
        AppDownloadButton appDownloadButton = nativeView.findViewById(R.id.app_download_btn);
        // Gives the download button the colours and background set in DownloadButtonStyle.
        appDownloadButton.setAppDownloadButtonStyle(new DownloadButtonStyle(parentView.getContext()));
        // When registration succeeds, the download button replaces the call-to-action button.
        // Otherwise the call-to-action button shows.
        if (nativeView.register(appDownloadButton)) {
            appDownloadButton.setVisibility(View.VISIBLE);
            // Updates the button's state once it is visible.
            appDownloadButton.refreshAppStatus();
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {
            appDownloadButton.setVisibility(View.GONE);
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        return nativeView;
    }


    /**
     * Creates the hidden container before loading, because load callbacks render into it.
     */
    public void init(Activity activity) {
        this.activity = activity;
        container = new LinearLayout(this.activity);
        container.setVisibility(View.GONE);
        loadNativeAd(getAdSlotId());
    }

    /**
     * Hides the container only when an ad exists, but always calls AppActivity.showBottomNativeAd.
     */
    public void destroy(){
        if(nativeAd != null) {
            nativeAd.destroy();
            // Only visibility changes here; the ad view stays inside the container.
            container.setVisibility(View.GONE);
        }
        AppActivity.showBottomNativeAd("");
    }
}
