/*
 * Adds to JsonTask the data a reporting task needs: the names of the target providers, JSON params
 * and a timestamp, all fixed at construction.
 */
package task;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A JsonTask that carries the names of the providers to report to, its params and a timestamp.
 */
public abstract class ParamTask extends JsonTask {
    protected final HashSet<String> targets;
    protected final JSONObject params;
    protected final long timestamp;

    public ParamTask(JsonTask.JsonSource source, HashSet<String> targets, JSONObject params, long timestamp) {
        super(source);
        // The set and the object are stored as they are passed, so later changes made by the
        // caller show through.
        this.targets = targets;
        this.params = params;
        this.timestamp = timestamp;
    }
}
