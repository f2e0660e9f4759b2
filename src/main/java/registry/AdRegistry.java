/*
 * Keeps one shared list of AdProvider instances. register adds to it and getProviders reads it.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import provider.AdProvider;

/**
 * The single registry of the providers that tasks report to.
 */
public class AdRegistry {
    /**
     * Created once, when the class loads.
     */
    private static AdRegistry instance = new AdRegistry();
    private final List<AdProvider> providers = new ArrayList<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    public void register(AdProvider provider) {
        // Duplicates are kept; nothing checks names.
        providers.add(provider);
    }

    public List<AdProvider> getProviders() {
        // Returns the list itself, so callers see later registrations and can change its contents.
        return providers;
    }
}
