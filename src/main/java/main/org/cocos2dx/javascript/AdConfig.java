/*
 * Static ad slot ids, plus script strings and a flag that the activity shares with the game.
 */
package main.org.cocos2dx.javascript;

/**
 * Ad unit ids (the HMS Ads SDK's test ids) and the game scripts that the activity keeps for later.
 */
public class AdConfig {
    /**
     * The fields that are not final can be reassigned while the app runs; the helpers read them
     * when a load starts.
     */
    public static String bannerAdId = "testw6vs28auh3";
    public static String interstitialAdId = "testb4znbuh3n2";
    public static final String REWARD_AD_ID = "testx9dtjwj8hp";
    public static final String NATIVE_AD_ID = "testb65czjivt9";
    public static String centreNativeAdId = "testu7m3hc4gvm";
    /**
     * Has the same value as NATIVE_AD_ID.
     */
    public static String bottomNativeAdId = "testb65czjivt9";

    /**
     * Set by setBackPressedOff; the back key runs it while back presses go to the game.
     */
    public static String backPressedJs = "";

    /**
     * Set by wuxingGood before the store page opens; the next resume clears it.
     */
    public static boolean wuxingPending = false;

    /**
     * The game's script that closes its revive panel.
     */
    public static String closeReviveJs = "cc.game.emit('closeFuhuo')";
}
