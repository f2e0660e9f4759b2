/*
 * Shows a string resource as scrollable text in an activity with no layout file. textId chooses
 * the string, and subclasses override it to show other text on the same screen.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yanrong.tetris.huawei.R;

/**
 * Shows the privacy policy text, scrollable.
 */
public class PrivacyPolicyActivity extends Activity {

    protected int textId() {
        return R.string.privacy_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // 32 pixels on each side; setPadding takes pixels, not dp.
        textView.setPadding(32, 32, 32, 32);
        // setText(int) resolves a resource id, so any override of textId must return a string
        // resource.
        textView.setText(textId());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
