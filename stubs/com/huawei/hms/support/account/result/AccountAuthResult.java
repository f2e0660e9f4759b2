// Stand-in for HMS Core's sign-in screen result, which comes back as JSON in the result intent's
// extra HUAWEIID_SIGNIN_RESULT: a status code and, on success, the account.
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult() {
    }

    public AccountAuthResult(int statusCode, AuthAccount account) {
        this.status = new Status(statusCode);
        this.account = account;
    }

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        status = new Status(object.getInt("statusCode"));
        JSONObject accountObject = object.optJSONObject("account");
        account = accountObject == null ? null
                : new AuthAccount(accountObject.getString("displayName"), accountObject.getString("openId"));
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject object = new JSONObject().put("statusCode", status.getStatusCode());
        if (account != null) {
            object.put("account", new JSONObject().put("displayName", account.getDisplayName())
                    .put("openId", account.getOpenId()));
        }
        return object.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }

    /**
     * Holds only a status code, unlike HMS Core's separate Status class, which also carries a
     * status message.
     */
    public static class Status {
        private final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
