/*
 * Starts the create phase by calling ActivityTrace.begin, which is not public.
 */
package trace;

/**
 * Marks the start of the host activity's create phase, which ActivityTrace.onCreateEnd ends.
 */
public class StartupTrace {

    public static void onCreateBegin(String name) {
        ActivityTrace.begin(name);
    }
}
