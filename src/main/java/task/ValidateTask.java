/*
 * Compares params with the source's current data off the main thread. A match gives a null result.
 * Otherwise the source gets params through onResult and the result is params as a string.
 * notifyDone reports non-empty results to the targeted providers through onValidateResult, then
 * notifies the listener.
 */
package task;

import android.text.TextUtils;

import provider.AdProvider;
import registry.AdRegistry;
import util.AdChecker;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class ValidateTask extends ParamTask {
    public ValidateTask(JsonTask.JsonSource source, HashSet<String> targets, JSONObject params,long timeStamp) {
        super(source, targets, params,timeStamp);
    }

    /**
     * Same target filter as the send path: providers whose name is not in targets are skipped, and
     * the loop ends when the iterator runs out.
     */
    private void reportEvent(String event) {
        AdRegistry adRegistry = AdRegistry.getInstance();
        if (adRegistry != null) {
            Iterator<AdProvider> iterator = adRegistry.getProviders().iterator();

            while(true) {
                AdProvider adProvider;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    adProvider = iterator.next();
                } while(!this.targets.contains(adProvider.getName()));

                adProvider.getCallback().onValidateResult(event,this.timestamp);
            }
        }
    }

    @Override
    protected void notifyDone(String event) {
        // A null or empty result, meaning the data was unchanged, skips provider reports, but the
        // listener is still notified.
        if (!TextUtils.isEmpty(event)) {
            this.reportEvent(event);
        }

        super.notifyDone(event);
    }

    protected String fetchData(Object... args) {
        if (AdChecker.isEqual(this.params, this.source.getData())) {
            return null;
        }
        // This runs inside doInBackground, so the source's onResult is called on the background
        // thread, not the main thread.
        this.source.onResult(this.params);
        return this.params.toString();
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return this.fetchData(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.notifyDone((String)result);
    }
}
