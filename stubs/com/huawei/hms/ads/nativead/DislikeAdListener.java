// Stand-in for the HMS Ads SDK's listener told when the player dislikes a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
