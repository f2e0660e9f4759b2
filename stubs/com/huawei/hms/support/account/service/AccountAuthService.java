// Stand-in for HMS Core's sign-in service. Silent sign-in gives the device's signed-in account,
// unless a test has set nextSilentSignInError: then the next one fails with that status code.
// The sign-in screen is HMS Core's own and is not here: its intent only names it.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";
    public static int nextSilentSignInError = 0;

    public Task<AuthAccount> silentSignIn() {
        int error = nextSilentSignInError;
        nextSilentSignInError = 0;
        return error == 0 ? new Task<>(AccountAuthManager.SIGNED_IN_ACCOUNT, null)
                : new Task<>(null, new ApiException(error));
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }
}
