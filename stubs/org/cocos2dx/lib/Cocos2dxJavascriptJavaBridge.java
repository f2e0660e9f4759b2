// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so the
// script that the game asks for is logged (tag evalString) and 0 returned.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
