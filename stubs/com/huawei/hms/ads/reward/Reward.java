// Stand-in for the HMS Ads SDK's reward, given when a reward ad has been watched to the end.
package com.huawei.hms.ads.reward;

public class Reward {
}
