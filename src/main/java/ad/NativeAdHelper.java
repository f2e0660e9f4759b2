/*
 * Loads one Huawei native ad, builds a view for it from a fixed layout and pins that view to the
 * bottom centre of the activity. initAd stores the activity, makes a hidden container on first use
 * and starts a load. The loader callback passes the ad to showNativeAd, which destroys any
 * previously held ad, builds the view through createAdView and inflateAdView, and places it in the
 * container. The close button and destroyAd destroy the held ad and hide the container, while a
 * dislike only removes the ad view.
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
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.yanrong.tetris.huawei.R;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.AdConfig;

// 华为原生广告
public class NativeAdHelper {
    private static final String TAG = NativeAdHelper.class.getSimpleName() + "XYZ";
    /**
     * The ad currently shown. It is replaced on each successful load and cleared by destroyAd; it
     * is only ever set after initAd has created the container.
     */
    private NativeAd nativeAd;
    /**
     * Created by initAd and reused across refreshes. It holds at most one child because
     * showNativeAd clears it before adding a view.
     */
    private LinearLayout container;
    private Activity activity;

    /**
     * Each listed creative type, for example 2 or 106, goes through the same inflateAdView layout.
     * Any other type returns null, and showNativeAd then shows nothing for that ad.
     */
    private View createAdView(NativeAd nativeAd, ViewGroup parent) {
        View view = null;
        int sourceType = nativeAd.getCreativeType();
        Log.i(TAG, "Native ad createType is " + sourceType);
        switch (sourceType) {
            case 2:
            case 102:
                view = inflateAdView(nativeAd, parent);
                break;
            case 3:
            case 6:
                view = inflateAdView(nativeAd, parent);
                break;
            case 7:
            case 107:
                view = inflateAdView(nativeAd, parent);
                break;
            case 103:
            case 106:
                view = inflateAdView(nativeAd, parent);
                break;
            default:
                break;
        }
        return view;
    }

    private String getAdUnitId() {
        return AdConfig.NATIVE_AD_ID;
    }

    /**
     * Builds a loader for the given unit id and starts an asynchronous request, so activity must
     * already be set by initAd. A loaded ad goes to showNativeAd; a failed load only logs and
     * calls AppActivity.banner2.
     */
    private void loadAd(String adId) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                logStatus("加载成功");
                showNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                logStatus("加载失败");
                AppActivity.banner2("");
            }

            @Override
            public void onAdLoaded() {
                logStatus("加载成功");
            }
        });

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                // 设置在广告选择栏展示的位置
                .setChoicesPosition(2)
                // 设置视频配置
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();

        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    private void logStatus(String status) {
        Log.i(TAG, status);
    }

    /**
     * The previous ad is destroyed before the new one is held, so only one native ad is alive at a
     * time. The new ad is kept even when createAdView returns null.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        final View view = createAdView(nativeAd, container);
        if (view != null) {
            // A dislike removes only the ad view. The ad stays held and the container stays
            // visible until destroyAd runs.
            this.nativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    container.removeView(view);
                    logStatus("广告被点击");
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // A refresh keeps the held ad's container, which is still attached: it is moved, not
            // added twice.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            activity.addContentView(container, params);
            // Clearing before adding drops the previous ad's view, so a refresh never stacks two
            // ads.
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no ad is held. Otherwise it destroys the ad and hides the container, which
     * stays attached to the activity.
     */
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            container.setVisibility(View.GONE);
            nativeAd = null;
        }
    }

    /**
     * Inflates with no parent, so group only supplies the context. Title, media, source and
     * call-to-action views are bound and filled before setNativeAd links the ad to the NativeView.
     */
    public View inflateAdView(NativeAd nativeAd, ViewGroup group) {
        // 填充广告布局。
        View nativeAdRootView = LayoutInflater.from(group.getContext())
                .inflate(R.layout.native_ad_with_app_download_btn_banner, null);
        final NativeView nativeView = nativeAdRootView.findViewById(R.id.native_app_download_button_view);
        nativeAdRootView.findViewById(R.id.closeIv).setOnClickListener(view -> onCloseClicked(view));
        // 获取广告标题控件。
        nativeView.setTitleView(nativeAdRootView.findViewById(R.id.ad_title));
        // 获取广告媒体资源及视频控件。
        nativeView.setMediaView(nativeAdRootView.findViewById(R.id.ad_media));
        // 获取广告来源控件。
        nativeView.setAdSourceView(nativeAdRootView.findViewById(R.id.ad_source));
        // 获取广告按钮控件。
        nativeView.setCallToActionView(nativeAdRootView.findViewById(R.id.ad_call_to_action));
        // 将广告标题数据填充到视图中。
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        // 将广告媒体资源填充到视图中。
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // 将广告来源数据填充到视图中。
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the source slot's space when the ad has no source.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.setNativeAd(nativeAd);

        AppDownloadButton downLoadBtn = nativeView.findViewById(R.id.app_download_btn);
        downLoadBtn.setAppDownloadButtonStyle(new DownloadButtonStyle(group.getContext()));
        // If the download button registers with the ad, it replaces the call-to-action button.
        // Otherwise the call-to-action button shows and the download button is hidden, so exactly
        // one of the two is visible.
        if (nativeView.register(downLoadBtn)) {
            downLoadBtn.setVisibility(View.VISIBLE);
            downLoadBtn.refreshAppStatus();
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {
            downLoadBtn.setVisibility(View.GONE);
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        // 返回自定义的原生广告
        return nativeView;
    }

    /**
     * White text on the rounded shape before download starts, and black text while processing.
     */
    private static class DownloadButtonStyle extends AppDownloadButtonStyle {
        public DownloadButtonStyle(Context context) {
            super(context);
            // 设置按钮未下载状态的文本色。
            normalStyle.setTextColor(context.getResources().getColor(R.color.white));
            // 设置按钮未下载状态的背景。
            normalStyle.setBackground(context.getResources().getDrawable(R.drawable.native_button_rounded_corners_shape));
            processingStyle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * The close icon destroys the whole ad, not only its view.
     */
    private void onCloseClicked(View view) {
        Log.i(TAG, "关闭原生广告");
        destroyAd();
    }

    /**
     * When an ad is already held, the existing container is kept and a new load starts. Otherwise
     * a fresh hidden container is made first, because showNativeAd adds the view to it. Calling
     * this after destroyAd therefore creates another container, while the old one stays attached.
     */
    public void initAd(Activity activity) {
        this.activity = activity;
        if (nativeAd != null) {
            loadAd(getAdUnitId());
        } else {
            container = new LinearLayout(this.activity);
            container.setVisibility(View.GONE);
            loadAd(getAdUnitId());
        }
    }
}
