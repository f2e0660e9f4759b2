// Stand-in for the HMS Ads SDK's native ad: what the ad server filled, a creative type, a title,
// a source and a call to action, and whether it is an app-download ad.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    private final int creativeType;
    private final String title;
    private final String adSource;
    private final String callToAction;
    private final boolean appDownload;
    private final MediaContent mediaContent = new MediaContent();
    private DislikeAdListener dislikeAdListener;

    NativeAd(int creativeType, String title, String adSource, String callToAction, boolean appDownload) {
        this.creativeType = creativeType;
        this.title = title;
        this.adSource = adSource;
        this.callToAction = callToAction;
        this.appDownload = appDownload;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    boolean isAppDownload() {
        return appDownload;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    void dislike() {
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    /**
     * Only the dislike listener is dropped here; the SDK's destroy also releases the ad's
     * resources.
     */
    public void destroy() {
        dislikeAdListener = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
