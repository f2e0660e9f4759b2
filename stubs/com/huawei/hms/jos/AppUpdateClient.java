// Stand-in for HMS Core's app-update client. The check answers, later on the main looper, that no
// update is on offer, unless a test has set nextUpdateOffered: then the next check offers one.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_NO_UPDATE = 3;
    public static final int STATUS_UPDATE = 7;
    public static boolean nextUpdateOffered = false;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (nextUpdateOffered) {
            intent.putExtra("status", STATUS_UPDATE);
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo());
        } else {
            intent.putExtra("status", STATUS_NO_UPDATE);
        }
        nextUpdateOffered = false;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    /**
     * Only a log line is written here; the SDK's client shows its update dialog for the offered
     * upgrade.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog");
    }
}
