// Stand-in for the HMS Ads SDK's ad request parameters (none are set by the game).
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
