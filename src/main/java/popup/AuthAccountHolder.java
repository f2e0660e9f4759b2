/*
 * Keeps the latest AuthAccount in a static field behind one eagerly built instance; each set
 * replaces the previous account.
 */
package popup;

import com.huawei.hms.support.account.result.AuthAccount;

// Huawei 认证
public class AuthAccountHolder {
    private static AuthAccount authAccount;
    private static AuthAccountHolder instance =new AuthAccountHolder();

    public static AuthAccountHolder getInstance() {
        return instance;
    }
    public void setAuthAccount(AuthAccount authAccount) {
        AuthAccountHolder.authAccount = authAccount;
    }
}
