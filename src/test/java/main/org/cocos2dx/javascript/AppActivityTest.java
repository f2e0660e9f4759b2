/*
 * Tests, run under Robolectric, for AppActivity's start-up, lifecycle forwarding, dialogs, the
 * screens it opens and the small static helpers the game calls. Tests launch through Screen or
 * GameStart and drive the activity with ActivityController. They check effects through shadow
 * objects, ShadowLog entries by tag and the views under android.R.id.content. Static calls that
 * post to the UI thread need idle before their effects can be asserted.
 */
package main.org.cocos2dx.javascript;

import static main.org.cocos2dx.javascript.Screen.count;
import static main.org.cocos2dx.javascript.Screen.idle;
import static main.org.cocos2dx.javascript.Screen.logged;
import static main.org.cocos2dx.javascript.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanrong.tetris.huawei.R;

import java.security.MessageDigest;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The tag AppActivity logs under; the tests match its messages.
     */
    private static final String TAG = "AppActivity-DEV1108";

    @Test
    public void startUpSetsUpTheGameOnlyInTheTaskRoot() throws Exception {
        ActivityController<AppActivity> controller = GameStart.launch();
        AppActivity activity = controller.get();
        View content = activity.findViewById(android.R.id.content);
        // Exactly one Cocos2dxGLSurfaceView must sit in the content view.
        assertEquals(1, shown(content, Cocos2dxGLSurfaceView.class).size());
        assertTrue(logged("SDKWrapper", "setupView") && logged("SDKWrapper", "onCreate"));
        // The window flags must include hardware acceleration.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
        assertTrue(logged(TAG, "huaweiInit success") && logged(TAG, "signIn success"));
        // The pattern requires 32 upper-case hex pairs joined by colons, the shape of a SHA-256
        // fingerprint.
        assertTrue(ShadowLog.getLogsForTag(TAG).stream().anyMatch(item -> item.msg.matches("SHA256---([0-9A-F]{2}:){31}[0-9A-F]{2}")));
        assertNotNull(activity.findViewById(R.id.cadpaImg));
        assertTrue(logged("InterstitialAdHelper--DEV", "Ad loaded"));
        assertTrue(logged("ActivityTrace", AppActivity.class.getName() + " onCreate took"));
        // The banner timer's first tick comes after a second.
        for (int i = 0; i < 100 && !logged(TAG, "fdsfposid"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(logged(TAG, "fdsfposid"));
        // Destroying the activity stops its timer, so no more banner loads are posted.
        controller.pause().stop().destroy();
        // Scheduling on a cancelled Timer throws IllegalStateException, which proves that destroy
        // cancelled it.
        assertThrows(IllegalStateException.class, () -> activity.timer.schedule(Screen.nothing(), 0));

        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second instance that is not the task root must finish at once. The counts staying at 1
        // show that start-up did not run again.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertEquals(1, count(TAG, "huaweiInit start"));
        assertEquals(1, count("SDKWrapper", "onCreate"));
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void lifecycleIsHandedToSdkWrapperAndTimed() {
        ActivityController<AppActivity> controller = Screen.launch();
        AppActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Drives every lifecycle step and then the remaining callbacks, so that each one reaches
        // SDKWrapper.
        controller.pause().stop().restart().resume().newIntent(new Intent())
                .configurationChange(landscape).saveInstanceState(new Bundle()).restoreInstanceState(new Bundle());
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        activity.onBackPressed();
        controller.pause().stop().destroy();
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onActivityResult", "onBackPressed", "onConfigurationChanged",
                "onSaveInstanceState", "onRestoreInstanceState"}) {
            assertTrue(call, logged("SDKWrapper", call));
        }
        assertTrue(logged("ActivityTrace", AppActivity.class.getName() + " onRestart took"));
        // Two resumes: one at launch and one after restart.
        assertEquals(2, count("ActivityTrace", " onResume took"));
    }

    @Test
    public void backKeyShowsTheExitDialogUntilTheGameTakesIt() {
        AppActivity activity = Screen.launch().get();
        // With no game handler, the back key opens a dialog that the cancel button dismisses.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        // After setBackPressedOff the badge is removed and the back key runs the script instead.
        // The latest dialog stays the same, so no new dialog opened.
        AppActivity.setBackPressedOff("cc.game.emit('back')");
        assertNull(activity.findViewById(R.id.cadpaImg));
        activity.onBackPressed();
        idle();
        assertTrue(logged("evalString", "cc.game.emit('back')"));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // setBackPressedOn restores the badge and the exit dialog; only the dialog's Exit button
        // finishes the activity.
        AppActivity.setBackPressedOn();
        assertNotNull(activity.findViewById(R.id.cadpaImg));
        activity.onBackPressed();
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, exitDialog);
        assertFalse(activity.isFinishing());
        exitDialog.findViewById(R.id.btn_Exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ageTipBadgeOpensTheTipUntilItsButtonClosesIt() {
        AppActivity activity = Screen.launch().get();
        ImageView badge = activity.findViewById(R.id.cadpaImg);
        // The badge must have an image, and clicking it must open the tip dialog with its text.
        assertNotNull(badge.getDrawable());
        badge.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_tips)).getText().toString().startsWith("1.本游戏玩法简单"));
        tip.findViewById(R.id.btn_enter).performClick();
        assertFalse(tip.isShowing());
    }

    /**
     * Runs call and checks that it started screen. It then builds that activity from the same
     * Intent and compares its first TextView with the string for textId.
     */
    private static void assertOpensText(AppActivity activity, Runnable call, Class<? extends Activity> screen, int textId) {
        call.run();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        TextView text = shown(opened.findViewById(android.R.id.content), TextView.class).get(0);
        assertEquals(opened.getString(textId), text.getText().toString());
    }

    @Test
    public void privacyPolicyOpensWithItsText() {
        assertOpensText(Screen.launch().get(), AppActivity::showPrivacy, PrivacyPolicyActivity.class, R.string.privacy_policy);
    }

    @Test
    public void termsOpenWithTheirText() {
        assertOpensText(Screen.launch().get(), AppActivity::showTerms, TermsActivity.class, R.string.terms);
    }

    @Test
    public void splashCoversTheScreenUntilHidden() {
        AppActivity activity = Screen.launch().get();
        View content = activity.findViewById(android.R.id.content);
        // Counts the ImageViews first, so the splash is the one found after them. A hideSplash
        // before any showSplash must add nothing.
        int before = shown(content, ImageView.class).size();
        AppActivity.hideSplash();
        assertEquals(before, shown(content, ImageView.class).size());
        AppActivity.showSplash();
        ImageView splash = shown(content, ImageView.class).get(before);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertNotNull(splash.getDrawable());
        AppActivity.hideSplash();
        // Hiding sets the splash to GONE, and the view stays in the tree.
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void storeRatingRunsTheCallbackOnceOnTheNextResume() {
        ActivityController<AppActivity> controller = Screen.launch();
        // wuxingGood must open a market: URI and run the callback on the next resume only. The
        // second resume must not run it again.
        AppActivity.wuxingGood("cc.game.emit('rated')");
        Intent market = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        controller.pause().resume();
        idle();
        controller.pause().resume();
        idle();
        assertEquals(1, count("evalString", "cc.game.emit('rated')"));
    }

    @Test
    public void vibrateRunsTheVibratorFor100Ms() {
        AppActivity activity = Screen.launch().get();
        AppActivity.playVibrate();
        // playVibrate must ask the vibrator for 100 ms.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void analyticsGetsEventsResumesAndPauses() {
        ActivityController<AppActivity> controller = Screen.launch();
        // umEvent posts its work, so idle runs it before the pause. The analytics log must show
        // the event, plus onResume and onPause with the activity's class name.
        AppActivity.umEvent("level_start");
        idle();
        controller.pause();
        assertTrue(logged("MobclickAgent", "onEvent level_start"));
        assertTrue(logged("MobclickAgent", "onResume " + AppActivity.class.getName()));
        assertTrue(logged("MobclickAgent", "onPause " + AppActivity.class.getName()));
    }

    @Test
    public void smallQueriesAnswerFromTheDevice() throws Exception {
        AppActivity activity = Screen.launch().get();
        assertEquals("huawei", AppActivity.getFlavor());
        assertEquals("60", AppActivity.getRefreshRate());

        byte[] certificate = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                android.content.pm.PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
        // Builds the expected fingerprint: the SHA-256 of the first signing certificate as
        // upper-case hex pairs joined by colons, so a byte of 10 becomes "0A".
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) {
            expected.append(expected.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        assertEquals(expected.toString(), AppActivity.getSHA256(activity));
        // A package that is not installed must make getSHA256 return null instead of throwing.
        assertNull(AppActivity.getSHA256(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        }));

        assertTrue(activity.isNetworkConnected(activity));
        // With no active network the device counts as offline, and a null context must also give
        // false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkConnected(activity));
        assertFalse(activity.isNetworkConnected(null));
    }

    @Test
    public void closeReviveRunsTheGamesScript() {
        AppActivity activity = Screen.launch().get();
        // closeFuhuo must run AdConfig.closeReviveJs through the game's script evaluator.
        activity.closeFuhuo();
        idle();
        assertTrue(logged("evalString", AdConfig.closeReviveJs));
    }
}
