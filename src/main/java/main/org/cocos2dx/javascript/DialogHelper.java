/*
 * Creates and shows plain, untitled dialogs sized to a fraction of the screen width.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds the game's native dialogs.
 */
public class DialogHelper {

    /**
     * Shows a dialog without title from the layout, widthRatio of the screen's width wide, and
     * returns it so the caller can look up its views.
     */
    public Dialog createDialog(Context context, int layoutId, double widthRatio) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // The window size is set after show, so the width set here is the one the displayed window
        // takes.
        dialog.show();
        // Example: a 1080-pixel-wide screen with widthRatio 0.8 gives 864 pixels. The int cast
        // truncates any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
