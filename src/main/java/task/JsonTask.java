/*
 * Base AsyncTask for work against a JsonSource. Subclasses supply doInBackground, and the
 * resulting string goes through onPostExecute to notifyDone on the main thread. notifyDone tells
 * the optional TaskListener, and subclasses override it to act on the result first.
 */
package task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonTask extends AsyncTask {
    private JsonTask.TaskListener listener;
    protected final JsonTask.JsonSource source;

    public JsonTask(JsonTask.JsonSource source) {
        this.source = source;
    }

    /**
     * The result is ignored here. Without a listener this does nothing.
     */
    protected void notifyDone(String result) {
        if (this.listener != null) {
            this.listener.onTaskDone(this);
        }

    }

    /**
     * Runs on the given pool instead of AsyncTask's default executor.
     */
    public void executeWith(ThreadPoolExecutor executor) {
        this.executeOnExecutor(executor);
    }

    public void setListener(JsonTask.TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object result) {
        this.notifyDone((String)result);
    }


    public interface TaskListener {
        void onTaskDone(JsonTask task);
    }

    public interface JsonSource {
        void onResult(JSONObject data);

        JSONObject getData();
    }
}
