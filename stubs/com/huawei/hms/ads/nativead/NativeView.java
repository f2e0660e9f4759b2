// Stand-in for the HMS Ads SDK's native ad view, which a layout inflates around the ad's views:
// it keeps the views bound to the ad, and a download button registers only for an app-download
// ad. dislike() is the player's choice from the ad's menu.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AppDownloadButton;

public class NativeView extends RelativeLayout {
    private View titleView;
    private MediaView mediaView;
    private View adSourceView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setAdSourceView(View adSourceView) {
        this.adSourceView = adSourceView;
    }

    public View getAdSourceView() {
        return adSourceView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void dislike() {
        if (nativeAd != null) {
            nativeAd.dislike();
        }
    }

    /**
     * The button is never bound to the ad here; only the ad's app-download flag decides the
     * result.
     */
    public boolean register(AppDownloadButton appDownloadButton) {
        return nativeAd != null && nativeAd.isAppDownload();
    }
}
