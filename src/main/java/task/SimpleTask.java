/*
 * The background step calls the source's onResult with null and yields null, so the listener gets
 * no result.
 */
package task;

public class SimpleTask extends JsonTask {
    public SimpleTask(JsonTask.JsonSource source) {
        super(source);
    }

    protected String fetchData(Object... args) {
        this.source.onResult(null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return this.fetchData(args);
    }
}
