/*
 * The background step turns params into a string. notifyDone then hands that string and the
 * timestamp to onSendResult of each registered AdProvider whose name is in targets, and afterwards
 * notifies the listener.
 */
package task;

import provider.AdProvider;
import registry.AdRegistry;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class SendTask extends ParamTask {
    public SendTask(JsonTask.JsonSource source, HashSet<String> targets, JSONObject params,long timestamp) {
        super(source, targets, params,timestamp);
    }

    /**
     * The inner loop skips providers whose name is not in targets and returns when the iterator
     * runs out. For example, with targets {"a"} and providers a and b, only a is called. A null
     * registry means no reports.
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

               adProvider.getCallback().onSendResult(event,this.timestamp);
            }
        }
    }

    @Override
    protected void notifyDone(String event) {
        this.reportEvent(event);
        super.notifyDone(event);
    }

    protected String fetchData(Object... args) {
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
