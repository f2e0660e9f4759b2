/*
 * Receives the host activity's lifecycle, view setup and intent callbacks on one shared instance.
 * getInstance creates that instance on first use and reuses it afterwards. onCreate and setupView
 * also keep the activity and the GL view in fields. Every method writes its own name as a debug
 * line under the SDKWrapper tag. The tests look for those lines to confirm that the activity
 * forwards each callback.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

/**
 * Hands the host activity's lifecycle to the SDK plug-ins. This game ships none, so each call
 * is only logged here.
 */
public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static SDKWrapper mInstance;
    private Activity mActivity;
    private GLSurfaceView mView;

    public static SDKWrapper getInstance() {
        // Created on the first call; later calls return the same object.
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    /**
     * Writes the callback name as a debug line; the tests match these messages exactly.
     */
    private void told(String call) {
        Log.d(TAG, call);
    }

    public void onCreate(Activity activity) {
        // Keeps the activity passed by the host's onCreate in the shared instance.
        mActivity = activity;
        told("onCreate");
    }

    public void setupView(GLSurfaceView view, Context context) {
        mView = view;
        told("setupView");
    }

    public void onStart() {
        told("onStart");
    }

    public void onResume() {
        told("onResume");
    }

    public void onPause() {
        told("onPause");
    }

    public void onStop() {
        told("onStop");
    }

    public void onRestart() {
        told("onRestart");
    }

    public void onDestroy() {
        told("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        told("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code goes into the log line; the result code and the data are not
        // logged.
        told("onActivityResult " + requestCode);
    }

    public void onBackPressed() {
        told("onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        told("onConfigurationChanged");
    }

    public void onSaveInstanceState(Bundle outState) {
        told("onSaveInstanceState");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        told("onRestoreInstanceState");
    }
}
