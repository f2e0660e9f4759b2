/*
 * Checks AppActivity's HMS flows against the stubs. Each test launches the game through Screen and
 * sets an error code or flag on a stub class just before the activity call it should affect. It
 * then drains the main looper with idle and judges the outcome by log lines and the latest dialog.
 * The log lines come both under the activity's tag and under the tags the stubs log with. Counts
 * include the lines logged during launch, so the expected numbers always start from what launch
 * logged.
 */
package main.org.cocos2dx.javascript;

import static main.org.cocos2dx.javascript.Screen.count;
import static main.org.cocos2dx.javascript.Screen.idle;
import static main.org.cocos2dx.javascript.Screen.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.yanrong.tetris.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HuaweiServiceTest {
    private static final String TAG = "AppActivity-DEV1108";
    /**
     * Taken from the stub's signed-in account, so expected log lines match whatever id that stub
     * hands out.
     */
    private static final String PLAYER_ID = AccountAuthManager.SIGNED_IN_ACCOUNT.getOpenId();

    @Test
    public void initSuccessChecksUpdateShowsFloatWindowAndSignsInToAPlayer() {
        Screen.launch();
        assertTrue(logged(TAG, "check update status is:" + AppUpdateClient.STATUS_NO_UPDATE));
        assertFalse(logged(TAG, "there is a new update"));
        assertTrue(logged(TAG, "signIn success"));
        assertTrue(logged("PlayersClient", "getCurrentPlayer playerId=" + PLAYER_ID));
    }

    /**
     * Returns the dialog the failing init opened, or null when it opened none. getLatestDialog
     * keeps returning the last dialog ever shown, so it has to be compared with the one from
     * before the call.
     */
    private static Dialog initFailingWith(AppActivity activity, int statusCode) {
        Dialog before = ShadowDialog.getLatestDialog();
        JosAppsClient.nextInitError = statusCode;
        activity.huaweiInit();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    @Test
    public void initFailuresRetryOrOfferOnlyAnExit() {
        AppActivity activity = Screen.launch().get();
        // 7401 shows the protocol dialog. Launch logged one init success, and the button's retry,
        // made without an error, logs the second, hence 2.
        Dialog protocol = initFailingWith(activity, 7401);
        assertEquals("没有同意华为联运协议，请重试", ((TextView) protocol.findViewById(R.id.conten)).getText().toString());
        protocol.findViewById(R.id.btn_Exit).performClick();
        idle();
        assertEquals(2, count(TAG, "huaweiInit success"));

        // 7002 only logs a network error: no dialog and no retry, so the success count stays at 2.
        assertNull(initFailingWith(activity, 7002));
        assertTrue(logged(TAG, "network error"));
        assertEquals(2, count(TAG, "huaweiInit success"));

        // 907135003 opens no dialog but retries init on its own, so the success count rises to 3.
        assertNull(initFailingWith(activity, 907135003));
        assertEquals(3, count(TAG, "huaweiInit success"));

        // 907135000 shows a dialog whose only way on is an exit that finishes the activity.
        Dialog noHmsCore = initFailingWith(activity, 907135000);
        assertEquals("未安装HMS Core", ((TextView) noHmsCore.findViewById(R.id.conten)).getText().toString());
        Button exit = noHmsCore.findViewById(R.id.btn_Exit);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offeredUpdateOpensTheUpdateDialog() {
        AppActivity activity = Screen.launch().get();
        // Makes the stub's update check report an update, so the activity goes on to show the
        // update dialog.
        AppUpdateClient.nextUpdateOffered = true;
        activity.checkUpdate();
        idle();
        assertTrue(logged(TAG, "check update success and there is a new update"));
        assertTrue(logged("AppUpdateClient", "showUpdateDialog"));
    }

    /**
     * Takes the sign-in intent the activity started and checks it is request 3000 with the sign-in
     * action. It then hands the intent back with RESULT_OK and the given data, and drains the
     * looper so the activity's result handling runs. There must be a pending request, or request
     * is null.
     */
    private static void signInResult(AppActivity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, request.requestCode);
        assertEquals(AccountAuthService.SIGN_IN_ACTION, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void failedSilentSignInAsksThePlayerAndHandlesTheResult() throws Exception {
        AppActivity activity = Screen.launch().get();
        // Code 2002 makes silent sign-in fail, so the activity falls back to starting the sign-in
        // intent that signInResult answers.
        AccountAuthService.nextSilentSignInError = 2002;
        activity.signIn();
        idle();
        AccountAuthResult success = new AccountAuthResult(0, AccountAuthManager.SIGNED_IN_ACCOUNT);
        signInResult(activity, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", success.toJson()));
        assertTrue(logged(TAG, "Sign in success."));
        // One getCurrentPlayer from launch and one after this sign-in give 2.
        assertEquals(2, count("PlayersClient", "getCurrentPlayer"));

        activity.signInNewWay();
        // A result without the sign-in extra opens a dialog. Its login button closes it, and the
        // next signInResult relies on that click having started a new sign-in request.
        signInResult(activity, new Intent());
        Dialog empty = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.btn_longin).performClick();
        assertFalse(empty.isShowing());

        signInResult(activity, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{not json"));
        assertTrue(logged(TAG, "Failed to convert json from signInResult."));
        // Malformed JSON is only logged, so no new dialog replaces the empty-result one.
        assertSame(empty, ShadowDialog.getLatestDialog());

        activity.signInNewWay();
        // Status 2012 with no account logs the code and opens a dialog whose exit button finishes
        // the activity.
        signInResult(activity, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", new AccountAuthResult(2012, null).toJson()));
        assertTrue(logged(TAG, "Sign in failed: 2012"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void currentPlayerFailureStartsInitAgainOnlyForSessionCodes() {
        AppActivity activity = Screen.launch().get();
        // 7400 restarts init, taking the start count from 1 to 2. 7006 then only logs its return
        // code and leaves the count at 2.
        PlayersClientImpl.nextError = 7400;
        activity.getCurrentPlayer();
        idle();
        assertEquals(2, count(TAG, "huaweiInit start"));
        PlayersClientImpl.nextError = 7006;
        activity.getCurrentPlayer();
        idle();
        assertTrue(logged(TAG, "rtnCode:7006"));
        assertEquals(2, count(TAG, "huaweiInit start"));
    }

    @Test
    public void playerInfoIsSavedOnlyOnceThePlayerIsKnown() {
        // Init fails at launch, so no player is fetched and savePlayerInfo refuses with a log line
        // instead of calling PlayersClient.
        JosAppsClient.nextInitError = 7002;
        AppActivity activity = Screen.launch().get();
        activity.savePlayerInfo();
        assertTrue(logged(TAG, "GetCurrentPlayer first."));
        assertFalse(logged("PlayersClient", "savePlayerInfo"));

        activity.getCurrentPlayer();
        idle();
        activity.savePlayerInfo();
        idle();
        // The expected line carries the fixed area, rank, role and guild values the activity
        // sends, plus the stub's player id.
        assertTrue(logged("PlayersClient", "savePlayerInfo area=20 rank=level 56 role=hunter sociaty=Red Cliff II playerId=" + PLAYER_ID));
        assertTrue(logged(TAG, "save player info successfully"));
    }

    @Test
    public void floatWindowShowsOnResumeOnlyAfterInit() {
        // With init failed, resume hides the float window. After a successful init, that init and
        // the next resume each show it once, making 2.
        JosAppsClient.nextInitError = 7002;
        ActivityController<AppActivity> controller = Screen.launch();
        controller.pause().resume();
        assertFalse(logged("BuoyClient", "showFloatWindow"));
        assertTrue(logged("BuoyClient", "hideFloatWindow"));

        controller.get().huaweiInit();
        idle();
        controller.pause().resume();
        assertEquals(2, count("BuoyClient", "showFloatWindow"));
    }
}
