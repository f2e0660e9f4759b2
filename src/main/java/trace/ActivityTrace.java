/*
 * Measures how long each lifecycle phase takes, using one shared name and start time held in
 * static fields. A Begin call records the name and SystemClock.elapsedRealtime. The matching End
 * call logs the time since then. Calls must pair in order, because a Begin before the previous End
 * overwrites the start time.
 */
package trace;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times the lifecycle phases that the host activity marks, from their Begin to their End, and
 * logs each time with the activity's name.
 */
public class ActivityTrace {
    private static final String TAG = "ActivityTrace";
    private static String activityName;
    /**
     * Milliseconds from SystemClock.elapsedRealtime. That clock counts from boot and keeps running
     * in sleep, so changes to the wall clock don't affect it.
     */
    private static long beginTime;

    /**
     * Package-private, so that StartupTrace can start the create phase.
     */
    static void begin(String name) {
        activityName = name;
        beginTime = SystemClock.elapsedRealtime();
    }

    private static void end(String phase) {
        // Example: a begin at 5000 ms and an end at 5042 ms log "<name> onStart took 42 ms".
        Log.i(TAG, activityName + " " + phase + " took " + (SystemClock.elapsedRealtime() - beginTime) + " ms");
    }

    /**
     * Has no Begin of its own here; StartupTrace.onCreateBegin starts this phase.
     */
    public static void onCreateEnd() {
        end("onCreate");
    }

    public static void onStartBegin(String name) {
        begin(name);
    }

    public static void onStartEnd() {
        end("onStart");
    }

    public static void onResumeBegin(String name) {
        begin(name);
    }

    public static void onResumeEnd() {
        end("onResume");
    }

    public static void onRestartBegin(String name) {
        begin(name);
    }

    public static void onRestartEnd() {
        end("onRestart");
    }
}
