// Stand-in for the HMS Ads SDK's banner size: the smart size spans the screen's width, 50 dp high.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize(50);

    private final int heightDp;

    BannerAdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
