/*
 * Helpers the Robolectric tests share: launching the game quietly, draining the main looper, and
 * searching the captured log and the view tree. launch depends on GameStart.launch for signing,
 * setup and the first drain. Both log helpers read everything logged under a tag since the test
 * began.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the game launched by its start with the banner timer stopped, so that
 * only a test's own calls show ads, and reading the log and the screen.
 */
final class Screen {

    static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // The timer gets a task that does nothing, so no tick shows a banner however slow the
        // launch is.
        controller.get().task = nothing();
        GameStart.launch(controller);
        // Cancelled only after setup, so no later tick runs and ads appear only through a test's
        // own calls.
        controller.get().timer.cancel();
        return controller;
    }

    static TimerTask nothing() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(String tag, String text) {
        // Matches by substring, so a line that contains text within a longer message counts too.
        // For example, two lines holding "huaweiInit success" give 2.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    /**
     * The views of the given type below root that are shown: they and all their parents visible.
     */
    static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A hidden view ends the search for its whole subtree, even for descendants that are
        // VISIBLE themselves. Matches come in preorder: the root, then each child's subtree by
        // index.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
