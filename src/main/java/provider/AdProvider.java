/*
 * Pairs a provider name with the callback that receives send and validate results. Each result
 * carries an event name and a timestamp.
 */
package provider;

/**
 * A provider that the tasks report to by name, through the callback that its owner hands in.
 */
public class AdProvider {
    /**
     * Both fields are final and set only in the constructor.
     */
    private final String name;
    private final AdProvider.Callback callback;

    public AdProvider(String name, AdProvider.Callback callback) {
        this.name = name;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public AdProvider.Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onSendResult(String event, long timestamp);

        void onValidateResult(String event, long timestamp);
    }
}
