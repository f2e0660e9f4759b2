// Stand-in for the HMS Ads SDK's media of a native ad (no image or video is fetched here).
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
