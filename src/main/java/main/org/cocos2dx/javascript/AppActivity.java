/*
 * Hosts the Cocos2d-x game on Android and offers static entry points for the game's script side:
 * splash, policy pages, age tip, ads, vibration and analytics events, most of which post their
 * work to the UI thread through the static app reference set in onCreate. Ad helpers are built
 * once in a static initializer and shared by every call, and some displays are gated on the remote
 * config value isAd being on. On creation the activity starts a 50-second timer whose ticks reach
 * the main thread through a Handler and request the native banner. It then initialises Huawei game
 * services, chaining the update check, the floating window and silent sign-in, with an interactive
 * sign-in whose result comes back through onActivityResult. A back press either opens an exit
 * dialog or evaluates a stored script on the GL thread, depending on isBack, and lifecycle
 * callbacks are forwarded to SDKWrapper.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.yanrong.tetris.huawei.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

import ad.BannerAd;
import ad.BottomNativeAd;
import ad.CentreNativeAd;
import ad.InterstitialAdHelper;
import ad.NativeAdHelper;
import ad.RewardAdHelper;

import popup.AgeTipDialog;
import popup.AuthAccountHolder;

import trace.ActivityTrace;
import trace.StartupTrace;

public class AppActivity extends Cocos2dxActivity {

    private final static String TAG = "AppActivity-DEV1108";
    /**
     * Written by loadVideo before the reward ad init is posted, so the value is already set when
     * mRewardAd.init runs on the UI thread.
     */
    public static String VIDEO_FLAG = "";

    /**
     * Both this and app are assigned the same instance in onCreate, and only when the activity is
     * the task root; the static methods dereference them, so they must not run before that
     * assignment.
     */
    private static Cocos2dxActivity sCocos2dxActivity;
    private static AppActivity app;
    /**
     * Null until showSplash runs; hideSplash checks for that and only sets the view to GONE, so
     * the view stays attached.
     */
    private static ImageView sSplashBgImageView;

    /**
     * One age-tip dialog shared by every caller: showCADPA builds it, setBackPressedOn shows it
     * and setBackPressedOff hides it.
     */
    public static AgeTipDialog mCadpa = new AgeTipDialog();
    public static String isAd = "off";
    /**
     * Script string saved by wuxingGood; onResume evaluates it on the GL thread while
     * AdConfig.wuxingPending is set.
     */
    public static String wuxingCallFunc = "";
    public static boolean istest = false;
    /**
     * true makes a back press open the exit dialog; false makes it evaluate AdConfig.backPressedJs
     * instead (see onBackPressed).
     */
    public static boolean isBack = true;

    private static BannerAd mBannerAd;
    private static NativeAdHelper mNativeBannerAd;
    public static boolean isBannerHide = false;

    private static CentreNativeAd mCentreNativeAd;
    public static BottomNativeAd mBottomNativeAd;
    private static InterstitialAdHelper mInterstitialAd;

    /**
     * Incremented once for every showNativeAd call, on the calling thread, whether or not an ad is
     * then shown.
     */
    private static  int showNativeAdCount = 0;

    private static RewardAdHelper mRewardAd; // 激励视频

    private int backNum;

    /**
     * Passed to timer.schedule as the repeat period in milliseconds: 50 * 1000 = 50000 ms, with
     * the first run 1000 ms after onCreate.
     */
    private int TIME = 50 * 1000; // 定时传递  每50秒 传递(上面的那个banner)

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage runs there even though the timer posts from its own thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 1 is the only what value the timer task sends; any other message only reaches super.
            if (msg.what == 1) {
                // The argument is only logged by banner, so any string works here.
                AppActivity.banner("fdsf");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * java.util.Timer runs the task on its own background thread; onDestroy cancels it.
     */
    Timer timer = new Timer();      // 定时器

    /**
     * Runs off the main thread, so it only posts a message and leaves the ad work to handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    static {
        // Built once when the class loads and shared by all AppActivity instances; each helper
        // receives the activity later through its init or show call.
        mBannerAd = new BannerAd();
        mNativeBannerAd = new NativeAdHelper();
        mCentreNativeAd = new CentreNativeAd();
        mBottomNativeAd = new BottomNativeAd();
        mInterstitialAd = new InterstitialAdHelper();
        mRewardAd = new RewardAdHelper();

    }

    /**
     * Returns the constant "huawei" every time and logs it.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is huawei");
        return "huawei";
    }


    /**
     * Posts to the UI thread and starts the privacy activity from app, so it needs onCreate to
     * have set app.
     */
    public static void showPrivacy () {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐私协议显示
                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);
            }
        });
    }

    public static void showTerms () {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 服务协议
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);

            }
        });

    }

    /**
     * Called from onCreate once app is set; the dialog is only built here, and setBackPressedOn
     * shows it.
     */
    public static void showCADPA() {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.init(app);
            }
        });
    }

    /**
     * Unlike setBackPressedOff, this calls mCadpa.show() on the calling thread rather than posting
     * it to the UI thread.
     */
    public static void setBackPressedOn() {
        isBack = true;
        mCadpa.show();
    }

    /**
     * isBack and the script are stored at once on the calling thread, so a back press straight
     * after this evaluates js even before the posted hide has run.
     */
    public static void setBackPressedOff(String js) {
        isBack = false;
        AdConfig.backPressedJs = js;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.hide();
            }
        });
    }


    /**
     * Runs on the calling thread and stacks a full-screen image over the existing content with
     * addContentView; the image stays until hideSplash.
     */
    public static void  showSplash() {
        // 初始化 显示splash 闪屏
        int imgId = R.mipmap.splash;
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(imgId);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

    }

    public static void showKp() {


        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }


    /**
     * app and sCocos2dxActivity are the same instance, so the reward helper gets the activity
     * twice.
     */
    private static void loadVideo(String flag) {
        Log.d(TAG, flag + "");
        VIDEO_FLAG = flag; // 判断加载 那个 激励视频广告
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardAd.init(app, sCocos2dxActivity);
            }
        });
    }

    public static void yuloadVideo() {

        Log.d("DEV" , "  来预加载 激励视频广告 ");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Called from onCreate, so the interstitial is loading before loadCp asks to show it.
     */
    public static void yuLoadCp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.init(app); // 预加载插屏广告
            }
        });
    }

    /**
     * posId is not used; the interstitial show and the teardown of both banner kinds run in one
     * UI-thread step, in that order.
     */
    public static void loadCp(String posId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.showAd(); // 插屏广告
                mBannerAd.destroy(); // 销毁banner
               mNativeBannerAd.destroyAd();
            }
        });
    }


    /**
     * Unlike showNativeAd and banner, this skips the isAd remote-config check.
     */
    public static void showBottomNativeAd(String posId) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"加载mBottomNativeAd");
                mBottomNativeAd.init(app);

            }
        });
    }

    public static void HideBottomNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBottomNativeAd.destroy();

            }
        });

    }



    /**
     * posId is not used; the centre native ad is built before the native banner is destroyed.
     */
    public static void showNativeAd(String posId) {
        showNativeAdCount ++;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Ads appear only when the remote config value "isAd" is exactly "on".
                // showNativeAdCount is incremented on the calling thread before the post.
                if (UMRemoteConfig.getInstance().getConfigValue("isAd").equals("on")) {

                    mCentreNativeAd.init(app);
                    mNativeBannerAd.destroyAd(); // 销毁边上的 banner

                }


            }
        });

    }


    /**
     * Delegates to HideBottomNativeAd, so it destroys mBottomNativeAd and leaves mCentreNativeAd
     * alone.
     */
    public static void hideNativeAd(String posId) {
       HideBottomNativeAd();        // 把超清banner  销毁
    }

    /**
     * Posts through sCocos2dxActivity; the null check covers a call made before showSplash.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Called from onCreate before the timer starts; it sets the hardware-accelerated flag on the
     * window.
     */
    protected void doInit() {
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }


    public static void showBannerAd() {

    }

    /**
     * showLog writes at info level under TAG; the sign-in and player code route its status
     * messages through here.
     */
    public static void showLog(String str) {
        Log.i(TAG, str);
    }

    public static void isShowOtherModules() {
        Log.d(TAG, "'他模块'");
    }

    /**
     * Returns at once; str is ignored.
     */
    protected static  void  showTip(String str) {
           return;
    }

    public static void BannerShow() {


    }

    public static void BannerHide() {


    }


    /**
     * Vibrates for 100 ms through the system Vibrator fetched from app.
     */
    public static void playVibrate() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    public static void gochaoxiuxian() {

        return;
    }


    /**
     * Records the event with MobclickAgent on the UI thread, using Cocos2dxActivity.getContext()
     * as the context.
     */
    public static void umEvent(final String eventId) {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(Cocos2dxActivity.getContext(), eventId);
                Log.d(TAG, eventId);
            }
        });
    }

    /**
     * The callback and pending flag are stored before the store page opens, so the next onResume,
     * normally on return from the store, evaluates the callback once and clears the flag.
     */
    public static void wuxingGood(String callback) {
        wuxingCallFunc = callback;
        AdConfig.wuxingPending = true;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Uri uri = Uri.parse("market://details?id=com.example.tetris.huawei");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                app.startActivity(intent);

            }
        });
    }

    /**
     * Called by the script side and by the 50-second timer; each call re-runs initAd, and only
     * when isAd is exactly on.
     */
    public static void banner(String posId) {
        Log.d(TAG, posId + "posid");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMRemoteConfig.getInstance().getConfigValue("isAd").equals("on")) {
                    mNativeBannerAd.initAd(app);
                }

            }
        });
    }

    /**
     * Shows the BannerAd helper with no remote-config check; posId is only logged.
     */
    public static void banner2(String posId) {
        Log.d(TAG, posId + "posid");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAd.show(app);
            }
        });
    }


    /**
     * Hashes the first signing certificate with the given algorithm and writes each byte as two
     * uppercase hex digits joined by colons, e.g. bytes 0x0A, 0xFF give "0A:FF:" and then "0A:FF".
     * Returns null if the package lookup or the algorithm lookup fails.
     */
    private static String getSign(Context context, String type) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] signatures = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance(type);

            byte[] digests = messageDigest.digest(signatures);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digests.length; i++) {
                // The & 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
                // "FF" rather than a sign-extended "FFFFFFFF".
                String hex = Integer.toHexString(digests[i] & 0xFF).toUpperCase(Locale.US);
                // toHexString drops leading zeros, so 0x0A gives "A", and the prepended "0"
                // restores "0A".
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex).append(":");
            }
            String sign = hexString.toString();
            // Drops the colon left after the last byte.
            return sign.substring(0, sign.length() - 1);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the name "SHA256" to getSign; onCreate logs the result, which is null when getSign
     * fails.
     */
    public static String getSHA256(Context context) {
        return getSign(context, "SHA256");
    }


    //华为登录类
    private UpdateCallBack callback;
    /**
     * Set only by getCurrentPlayer's success handler; savePlayerInfo refuses to run while it is
     * empty.
     */
    private String playerId;
    /**
     * Builds the exit, retry and login dialogs from layout resources.
     */
    private DialogHelper mDialogMgr = new DialogHelper();


    /**
     * SDKWrapper sees the bundle before the base class restores state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The trace calls bracket both the SDKWrapper forward and the base onStart.
     */
    @Override
    protected void onStart() {
        ActivityTrace.onStartBegin(this.getClass().getName());
        SDKWrapper.getInstance().onStart();
        super.onStart();
        ActivityTrace.onStartEnd();
    }

    /**
     * Request code passed with the sign-in intent; onActivityResult sends only this code to
     * handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;

    /**
     * Becomes true only in the init success handler; until then showFloatWindowNewWay does
     * nothing, so an onResume before init ends shows no floating window.
     */
    private boolean hasInit = false;


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The EGL chooser asks for 5/6/5 red/green/blue bits, no alpha, a 16-bit depth buffer and an
     * 8-bit stencil buffer; SDKWrapper gets the view before it is returned.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setupView(glSurfaceView, this);
        return glSurfaceView;
    }


    /**
     * A non-root instance returns right after super.onCreate, leaving the statics, timer and SDKs
     * untouched; onDestroy repeats the same isTaskRoot check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        StartupTrace.onCreateBegin(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            ActivityTrace.onCreateEnd();
            return;
        }
        SDKWrapper.getInstance().onCreate(this);
        app = this;
        sCocos2dxActivity = this;

        doInit();


        // First tick after 1000 ms, then every TIME ms; each tick ends in banner via handler.
        timer.schedule(task, 1000, TIME);// 1s后、每隔 50s 执行一次


        // Must be created before huaweiInit, whose success handler calls checkUpdate with this
        // callback.
        callback = new UpdateCallBack(this);
        huaweiInit();
        Log.i(TAG, "SHA256---" + getSHA256(this));

        // Both this and yuLoadCp only post work to the UI thread, so it runs after onCreate
        // returns.
        showCADPA();
        yuLoadCp(); // 预加载插屏广告
        ActivityTrace.onCreateEnd();
    }


    // 刷新帧率
    public static String getRefreshRate() {
        WindowManager manager = app.getWindowManager();
        Display display = manager.getDefaultDisplay();
        float refreshRate = display.getRefreshRate();
        int rate = (int) refreshRate;
        String str = Integer.toString(rate);
        Log.d(TAG, "str=------" + str);
        return str;
    }

    // 判断是否联网
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public void initOnLine() {
        isNetworkConnected(this); // 判断是否联网
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }


    /**
     * Every result goes to SDKWrapper first; only SIGN_IN_INTENT is handled here, and other codes
     * are just logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            showLog("unknown requestCode in onActivityResult");
        }
    }

    // 监控物理键盘的点击事件。
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        if (isBack) {
            showExitDialog();
        } else {

            showPause();

        }
    }

    /**
     * The script bridge is evaluated on the GL thread, where the game engine runs, not the UI
     * thread.
     */
    public void showPause() {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AdConfig.backPressedJs);
            }
        });
    }

    /**
     * Same as showPause, but evaluates AdConfig.closeReviveJs.
     */
    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AdConfig.closeReviveJs);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every instance cancels its timer, but only the task root, the one that set up SDKWrapper in
     * onCreate, forwards onDestroy to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    /**
     * Each resume asks for the game player and shows the floating window, which is skipped until
     * hasInit is true.
     */
    @Override
    protected void onResume() {
        ActivityTrace.onResumeBegin(this.getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        SDKWrapper.getInstance().onResume();
        getGamePlayer();
        showFloatWindowNewWay();
        // The flag is cleared on the GL thread just before the evaluation, so one store visit
        // leads to one callback.
        if (AdConfig.wuxingPending) {
              app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    AdConfig.wuxingPending = false;
                    Cocos2dxJavascriptJavaBridge.evalString(wuxingCallFunc);
                }
              });
        }
        ActivityTrace.onResumeEnd();
    }

    /**
     * Hides the floating window on every pause, whether or not init has finished.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        hideFloatWindowNewWay();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        ActivityTrace.onRestartBegin(this.getClass().getName());
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        ActivityTrace.onRestartEnd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    //
    //华为SDK的调用方法
    //
    public void huaweiInit() {
        Log.i(TAG, "huaweiInit start");
        showLog("init start");
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient client = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        client.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                // The anti-addiction exit callback ends the whole process.
                System.exit(0);
                Log.i(TAG, "huaweiInit onExit");
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        showLog("init success");
                        Log.i(TAG, "huaweiInit success");
                        checkUpdate();
                        // hasInit must be true before showFloatWindowNewWay on the next line, or
                        // that call does nothing.
                        hasInit = true;
                        showFloatWindowNewWay();
                        signIn();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (apiException.getStatusCode() == 7401) {
                                showLog("has reject the protocol");
                                showExitDialog2("没有同意华为联运协议，请重试",false);
                            } else if (apiException.getStatusCode() == 7002) {
                                showLog("network error");
                            } else if (apiException.getStatusCode() == 907135003) {
                                showLog("init statusCode=" + apiException.getStatusCode());
                                huaweiInit();
                            } else {
                                Log.i(TAG, "huaweiInit error----" + e);
                                showExitDialog2("未安装HMS Core",true);
                            }
                        }
                    }
                });
    }



    /**
     * The result arrives asynchronously in UpdateCallBack.onUpdateInfo.
     */
    public void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        client.checkAppUpdate(this, callback);
    }

    // 登录部分方法
    //
    public void signIn() {
        showLog("begin login and current hasInit=" + hasInit);
        AccountAuthService service = AccountAuthManager.getService(this, getHuaweiIdParams());
        Task<AuthAccount> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount account) {
                showLog("signIn success");
                showLog("display:" + account.getDisplayName());
                AuthAccountHolder.getInstance().setAuthAccount(account);
                getCurrentPlayer();
                getGamePlayer();
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            showLog("signIn failed:" + ((ApiException) e).getStatusCode());
                            showLog("start getSignInIntent");
                            signInNewWay();
                        }
                    }
                });
    }


    /**
     * Its result returns through onActivityResult with SIGN_IN_INTENT and ends in
     * handleSignInResult.
     */
    public void signInNewWay() {
        AccountAuthService service = AccountAuthManager.getService(this, getHuaweiIdParams());
        startActivityForResult(service.getSignInIntent(), SIGN_IN_INTENT);
    }


    /**
     * The player from a successful call is not used; failures only log their status code.
     */
    public void getGamePlayer() {
        PlayersClient client = Games.getPlayersClient(this);
        Task<Player> task = client.getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    showLog("rtnCode:" + ((ApiException) e).getStatusCode());
                }
            }
        });
    }



    //
    // 隐藏悬浮窗口
    //
    private void hideFloatWindowNewWay() {
        BuoyClient buoyClient = Games.getBuoyClient(this);
        buoyClient.hideFloatWindow();
    }

    // 显示悬浮窗口
    private void showFloatWindowNewWay() {
        if (hasInit) {
            BuoyClient buoyClient = Games.getBuoyClient(this);
            buoyClient.showFloatWindow();
        }
    }



    /**
     * The exit button dismisses the dialog and finishes the activity, while cancel only dismisses.
     */
    public void showExitDialog(){
        final Dialog exitDialog = mDialogMgr.createDialog(this, R.layout.dialog_exit,0.8);

        final Button cancelButton = exitDialog.findViewById(R.id.btn_cancel);
        final Button exitButton = exitDialog.findViewById(R.id.btn_Exit);
        exitButton.setOnClickListener(v -> {
            exitDialog.dismiss();
            finish();
        });
        cancelButton.setOnClickListener(v -> exitDialog.dismiss());
    }


    /**
     * isExit true turns the button into an exit that finishes the activity; false turns it into a
     * retry that dismisses and runs huaweiInit again.
     */
    public void showExitDialog2(String msg,Boolean isExit){
        final Dialog exitDialog = mDialogMgr.createDialog(this, R.layout.dialog_exit2,0.8);
        final Button exitButton = exitDialog.findViewById(R.id.btn_Exit);
        final TextView contentText = exitDialog.findViewById(R.id.conten);
        contentText.setText(msg);

        if(isExit == true){
            exitButton.setText("退出");
            exitButton.setOnClickListener(v -> {
                exitDialog.dismiss();
                finish();
            });
        }else{ //重试
            exitButton.setText("重试");
            exitButton.setOnClickListener(v -> {
                exitDialog.dismiss();
                huaweiInit();
            });
        }
    }

    /**
     * Shown when interactive sign-in fails: the login button restarts the sign-in intent, and the
     * other button finishes the activity.
     */
    private void showLoginDialog(){
        Log.d(TAG,"showLoginDialog");
        final Dialog loginDialog = mDialogMgr.createDialog(this, R.layout.dialog_longin,0.8);
        final Button loginButton = loginDialog.findViewById(R.id.btn_longin);
        final Button cancelButton = loginDialog.findViewById(R.id.btn_Exit);
        cancelButton.setOnClickListener(v -> {
            loginDialog.dismiss();
            finish();
        });
        loginButton.setOnClickListener(v -> {
            loginDialog.dismiss();
            signInNewWay();
        });
    }


    /**
     * Static, and holding the activity only through a WeakReference, so the update SDK's hold on
     * this callback does not keep the activity alive; if the activity is gone, the update dialog
     * is skipped.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private WeakReference<Context> contextRef;

        public UpdateCallBack(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent ends the handler with nothing logged.
            if (intent == null) {
                return;
            }
            // -99 is the default logged when the status or failcause extra is missing.
            int status = intent.getIntExtra("status",-99);
            Log.i(TAG,"check update status is:" + status);
            int rtnCode = intent.getIntExtra("failcause",-99);
            String rtnMessage = intent.getStringExtra("failreason");
            boolean value = intent.getBooleanExtra("compulsoryUpdateCancel", false);
            Log.i(TAG,"rtnCode = " + rtnCode  + "rtnMessage = " + rtnMessage);

            // An update dialog appears only when the extra deserialises as an ApkUpgradeInfo; any
            // other value just falls through to the logs.
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo) {
                Context context = contextRef.get();
                if (context != null) {
                    AppUpdateClient client = JosApps.getAppUpdateClient(context);
                    client.showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                }
                Log.i(TAG,"check update success and there is a new update");
            }
            Log.i(TAG,"check update isExit=" + value);
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }
    }



    /**
     * A null intent, an empty result string or a non-zero status code all reopen the login dialog;
     * a JSON parse failure only logs and shows no dialog.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            showLog("signIn inetnt is null");
            showLoginDialog();
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            showLog("SignIn result is empty");
            showLoginDialog();
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            // Status code 0 is treated as success; the account is then stored and the current
            // player fetched.
            if (0 == signInResult.getStatus().getStatusCode()) {
                showLog("Sign in success.");
                showLog("Sign in result: " + signInResult.toJson());
                AuthAccountHolder.getInstance().setAuthAccount(signInResult.getAccount());
                getCurrentPlayer();
            } else {
                showLoginDialog();
                String msg = "Sign in failed: " + signInResult.getStatus().getStatusCode();
                showLog(msg);
            }
        } catch (JSONException e) {
            showLog("Failed to convert json from signInResult.");
        }
    }

    /**
     * On success it saves playerId for savePlayerInfo; on ApiException codes 7400 or 7018 it
     * re-runs huaweiInit, and other codes are only logged.
     */
    public void getCurrentPlayer() {
        PlayersClient client = Games.getPlayersClient(this);
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                showLog("display:" + player.getDisplayName());
                playerId = player.getPlayerId();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof  ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("rtnCode:" + apiException.getStatusCode());
                    if (7400 == apiException.getStatusCode()) {
                        huaweiInit();
                    } else if (7018 == apiException.getStatusCode()) {
                        huaweiInit();
                    }
                }
            }
        });
    }


    /**
     * Needs getCurrentPlayer to have set playerId first, and sends the fixed area, rank, role and
     * sociaty strings with it.
     */
    public void savePlayerInfo() {

        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }

        Task<Void> task;
        PlayersClient client = Games.getPlayersClient(this);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = "20";
        appPlayerInfo.rank = "level 56";
        appPlayerInfo.role = "hunter";
        appPlayerInfo.sociaty = "Red Cliff II";
        appPlayerInfo.playerId = playerId;
        task = client.savePlayerInfo(appPlayerInfo);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                showLog("save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Builds fresh params from the game default on each call; signIn and signInNewWay both use it.
     */
    public AccountAuthParams getHuaweiIdParams() {
        AccountAuthParamsHelper authParamsHelper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return authParamsHelper.createParams();
    }
}
