// Stand-in for HMS Core's game float window: showing and hiding it are logged (tag BuoyClient).
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {

    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}
