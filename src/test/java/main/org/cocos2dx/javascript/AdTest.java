/*
 * Tests, run under Robolectric, for the ad flows that AppActivity's static entry points start.
 * Each test launches the game screen through Screen and calls an AppActivity method. It then runs
 * idle so that posted work finishes, and checks the views under android.R.id.content and log lines
 * by tag. Static fields on the SDK classes, such as nextLoadError, nextClosedEarly,
 * nextAppDownload and nextCreativeType, shape the next load. The @After step turns the remote isAd
 * switch back on.
 */
package main.org.cocos2dx.javascript;

import static main.org.cocos2dx.javascript.Screen.count;
import static main.org.cocos2dx.javascript.Screen.idle;
import static main.org.cocos2dx.javascript.Screen.logged;
import static main.org.cocos2dx.javascript.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.RewardAd;
import com.umeng.cconfig.UMRemoteConfig;
import com.yanrong.tetris.huawei.R;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    // The three native ad layouts, told apart by the width of their media view (dp).
    private static final int BANNER = 112;
    /**
     * MATCH_PARENT is negative, so nativeAds compares it as it is and does not scale it by
     * density.
     */
    private static final int CENTRE = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int BOTTOM = 152;
    /**
     * The tag that InterstitialAdHelper logs under.
     */
    private static final String INTERSTITIAL = "InterstitialAdHelper--DEV";
    private View content;

    @Before
    public void launch() {
        // Each test starts from the content view of a freshly launched activity.
        content = Screen.launch().get().findViewById(android.R.id.content);
    }

    @After
    public void adsOn() {
        // SERVER_VALUES is static and outlives the test, so a test that turned ads off must not
        // affect the next one.
        UMRemoteConfig.SERVER_VALUES.put("isAd", "on");
    }

    /** The native ads shown with the given layout. */
    private List<NativeView> nativeAds(int mediaWidth) {
        float density = content.getResources().getDisplayMetrics().density;
        // Example: BOTTOM at 152 dp on a density of 2.0 gives 304 pixels; CENTRE's negative value
        // skips the scaling.
        int width = mediaWidth < 0 ? mediaWidth : Math.round(mediaWidth * density);
        return shown(content, NativeView.class).stream()
                .filter(ad -> ad.getMediaView().getLayoutParams().width == width)
                .collect(Collectors.toList());
    }

    private static void loadVideo(String flag) throws Exception {
        // loadVideo is private in AppActivity, so it is looked up and called by reflection. The
        // receiver is null because the method is static.
        Method loadVideo = AppActivity.class.getDeclaredMethod("loadVideo", String.class);
        loadVideo.setAccessible(true);
        loadVideo.invoke(null, flag);
        // Lets the posted ad callbacks run before anything is asserted.
        idle();
    }

    @Test
    public void rewardVideoRunsTheFlagOnlyWhenWatchedToTheEnd() throws Exception {
        loadVideo("cc.game.emit('reward1')");
        assertEquals(1, count("evalString", "cc.game.emit('reward1')"));

        // The next reward ad closes before the end, so its flag script must not run.
        RewardAd.nextClosedEarly = true;
        loadVideo("cc.game.emit('reward2')");
        assertFalse(logged("evalString", "cc.game.emit('reward2')"));

        // A load error of 3 must show a toast ending with that code, and the flag must not run.
        RewardAd.nextLoadError = 3;
        loadVideo("cc.game.emit('reward3')");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("errorCode is :3"));
        assertFalse(logged("evalString", "cc.game.emit('reward3')"));
    }

    @Test
    public void interstitialShowsDestroysBannersAndPreloadsAgain() {
        // banner2 shows the plain BannerView, not a native one.
        AppActivity.banner2("");
        idle();
        assertEquals(1, shown(content, BannerView.class).size());
        // The interstitial must open and close, remove the banner and load again, giving two "Ad
        // loaded" lines in total.
        AppActivity.loadCp("");
        idle();
        assertTrue(logged(INTERSTITIAL, "onAdOpened") && logged(INTERSTITIAL, "onAdClosed"));
        assertEquals(0, shown(content, BannerView.class).size());
        assertEquals(2, count(INTERSTITIAL, "Ad loaded"));

        // The queued error makes the load that yuLoadCp starts fail. loadCp then finds no ready ad
        // and logs the fallback, and the third "Ad loaded" comes from the load that this fallback
        // starts.
        InterstitialAd.nextLoadError = 3;
        AppActivity.yuLoadCp();
        idle();
        AppActivity.loadCp("");
        idle();
        assertTrue(logged(INTERSTITIAL, "Ad did not load"));
        assertEquals(3, count(INTERSTITIAL, "Ad loaded"));
    }

    @Test
    public void nativeBannerShowsRefreshesAndCloses() {
        AppActivity.banner("");
        idle();
        NativeView first = nativeAds(BANNER).get(0);
        // A second banner call replaces the first native view instead of adding another.
        AppActivity.banner("");
        idle();
        List<NativeView> refreshed = nativeAds(BANNER);
        assertEquals(1, refreshed.size());
        assertNotSame(first, refreshed.get(0));

        refreshed.get(0).findViewById(R.id.closeIv).performClick();
        assertTrue(nativeAds(BANNER).isEmpty());
    }

    @Test
    public void nativeBannerDislikedRemovesItsView() {
        AppActivity.banner("");
        idle();
        NativeView ad = nativeAds(BANNER).get(0);
        // Disliking must also detach the view from its parent.
        ad.dislike();
        assertTrue(nativeAds(BANNER).isEmpty());
        assertNull(ad.getParent());
    }

    @Test
    public void nativeBannerFallsBackToThePlainBannerAndNeedsRemoteConfig() {
        // When the native banner fails to load, a plain BannerView appears instead.
        NativeAdLoader.nextLoadError = 3;
        AppActivity.banner("");
        idle();
        assertEquals(1, shown(content, BannerView.class).size());

        // With isAd off, neither the banner nor the centre ad may show any NativeView.
        UMRemoteConfig.SERVER_VALUES.put("isAd", "off");
        AppActivity.banner("");
        AppActivity.showNativeAd("");
        idle();
        assertTrue(shown(content, NativeView.class).isEmpty());
    }

    @Test
    public void centreNativeAdReplacesTheBannerAndLeadsToTheBottomAd() {
        AppActivity.banner("");
        idle();
        // The centre ad removes the native banner. Closing it must leave exactly one bottom ad,
        // reached through CentreNativeAd.destroy.
        AppActivity.showNativeAd("");
        idle();
        assertTrue(nativeAds(BANNER).isEmpty());
        NativeView centre = nativeAds(CENTRE).get(0);
        centre.findViewById(R.id.closeIv).performClick();
        idle();
        assertTrue(nativeAds(CENTRE).isEmpty());
        assertEquals(1, nativeAds(BOTTOM).size());
    }

    @Test
    public void centreNativeAdDislikedOrFailedMovesOn() {
        AppActivity.showNativeAd("");
        idle();
        nativeAds(CENTRE).get(0).dislike();
        idle();
        assertTrue(nativeAds(CENTRE).isEmpty());
        assertEquals(1, nativeAds(BOTTOM).size());

        // A failed centre load calls AppActivity.loadCp, which must open the interstitial.
        NativeAdLoader.nextLoadError = 3;
        AppActivity.showNativeAd("");
        idle();
        assertTrue(logged(INTERSTITIAL, "onAdOpened"));
    }

    @Test
    public void bottomNativeAdClosesToTheBannerAndHides() {
        AppActivity.showBottomNativeAd("");
        idle();
        // Closing the bottom ad must bring back exactly one native banner.
        nativeAds(BOTTOM).get(0).findViewById(R.id.closeIv).performClick();
        idle();
        assertTrue(nativeAds(BOTTOM).isEmpty());
        assertEquals(1, nativeAds(BANNER).size());

        AppActivity.showBottomNativeAd("");
        idle();
        // hideNativeAd must remove a bottom ad that is still showing.
        AppActivity.hideNativeAd("");
        idle();
        assertTrue(nativeAds(BOTTOM).isEmpty());
    }

    @Test
    public void appDownloadAdShowsTheDownloadButtonInsteadOfTheCallToAction() {
        // An app-download ad must show the AppDownloadButton and hide the call-to-action button.
        NativeAdLoader.nextAppDownload = true;
        AppActivity.showBottomNativeAd("");
        idle();
        NativeView ad = nativeAds(BOTTOM).get(0);
        assertEquals(1, shown(ad, AppDownloadButton.class).size());
        assertEquals(View.GONE, ad.getCallToActionView().getVisibility());
    }

    @Test
    public void creativeTypeWithoutLayoutShowsNothing() {
        // A creative type that has no template still loads, as the success log shows, but must add
        // no view.
        NativeAdLoader.nextCreativeType = 1;
        AppActivity.showBottomNativeAd("");
        idle();
        assertTrue(logged("BottomNativeAdDEV", "加载成功"));
        assertTrue(nativeAds(BOTTOM).isEmpty());
    }
}
