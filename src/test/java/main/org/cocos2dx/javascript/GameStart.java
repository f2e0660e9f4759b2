/*
 * Launches AppActivity under Robolectric as a device would and prints what happened. Log lines go
 * to standard output as they are written, and then each view under the content root gets one line.
 * Screen reuses launch with a controller it has prepared, so both paths start the game the same
 * way.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity in Robolectric, its Android host here, as a phone would, and
 * prints the game's log lines and then what is on screen. It asserts nothing, so it is no test:
 * mvn test leaves it out and `mvn test -Dtest=GameStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    public static ActivityController<AppActivity> launch() {
        return launch(Robolectric.buildActivity(AppActivity.class));
    }

    /**
     * Gives the installed package the signing certificate that an installed app has on a phone,
     * launches the built AppActivity and runs what its start-up posted.
     */
    static ActivityController<AppActivity> launch(ActivityController<AppActivity> controller) {
        Application application = RuntimeEnvironment.getApplication();
        // Writes into the package info Robolectric keeps for this app, so anything that reads the
        // installed signatures finds one certificate. It has to come before setup, because setup
        // runs the activity's start-up.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[] {new Signature("tetris release certificate".getBytes())};
        controller.setup();
        // Runs what start-up posted to the main looper, such as the stubbed HMS task results and
        // ad loads. Their callbacks have then run before the caller inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() {
        // Set before launching so that log lines written during start-up are echoed too.
        ShadowLog.stream = System.out;
        AppActivity activity = launch().get();
        System.out.println("On screen:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hidden = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + text + hidden);
        // Children are printed whether or not their parent is hidden, two spaces deeper per level.
        // For example, a TextView reading Go directly under the content root prints as four
        // spaces, then TextView "Go".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
