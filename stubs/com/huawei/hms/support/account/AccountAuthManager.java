// Stand-in for HMS Core's account sign-in. The device has one signed-in Huawei account.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.UUID;

public class AccountAuthManager {
    /**
     * The openId is a fresh random UUID on each process start, unlike a real account's lasting ID.
     */
    public static final AuthAccount SIGNED_IN_ACCOUNT = new AuthAccount("Player", UUID.randomUUID().toString());

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
