// Stand-in for the HMS Ads SDK's download button of an app-download ad. The app is never
// downloaded here, so it shows its normal style.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    private AppDownloadButtonStyle style;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        this.style = style;
    }

    public void refreshAppStatus() {
        if (style != null) {
            // Only normalStyle is ever applied. processingStyle stays unused, as no download
            // starts here.
            style.normalStyle.applyTo(this);
        }
    }
}
