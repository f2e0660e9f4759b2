// Stand-in for the HMS Ads SDK's download button styles: the normal one and the one shown while
// the app downloads, each a text colour and a background.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class AppDownloadButtonStyle {
    protected Style normalStyle = new Style();
    protected Style processingStyle = new Style();

    /**
     * The context is ignored, so both styles start empty and change nothing until set.
     */
    public AppDownloadButtonStyle(Context context) {
    }

    public static class Style {
        private Integer textColor;
        private Drawable background;

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        void applyTo(TextView view) {
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            if (background != null) {
                view.setBackground(background);
            }
        }
    }
}
