/*
 * Reuses the privacy screen and changes only the string it shows.
 */
package main.org.cocos2dx.javascript.privacy;

import com.yanrong.tetris.huawei.R;

/**
 * Shows the terms of service text, scrollable.
 */
public class TermsActivity extends PrivacyPolicyActivity {

    @Override
    protected int textId() {
        return R.string.terms;
    }
}
