/*
 * Gives subclasses access to the caches and stores owned by the AppHost that is passed up to the
 * superclass. Every accessor first casts the host field to AppHost. flush checks its cache with
 * requireInitialized, and each getter checks its store with requireCreated before returning it.
 */
package app.bridge;

public abstract class ComponentAccessor extends AmountTextWatcher {
    public ComponentAccessor(AppHost appHost) {
        super(appHost);
    }

    @Override
    public final void flush() {
        // The host stored by the superclass must be an AppHost, or this cast fails.
        FlushableCache flushableCache = ((AppHost) this.host).flushableCache;
        AppHost.requireInitialized(flushableCache);
        flushableCache.flush();
    }

    public final BiometricPromptWrapper getCacheStore() {
        // The getters differ from flush by using requireCreated instead of requireInitialized.
        BiometricPromptWrapper biometricPromptWrapper = ((AppHost) this.host).cacheStore;
        AppHost.requireCreated(biometricPromptWrapper);
        return biometricPromptWrapper;
    }

    public final SettingsStore getSettings() {
        SettingsStore settingsStore = ((AppHost) this.host).settingsStore;
        AppHost.requireCreated(settingsStore);
        return settingsStore;
    }

    public final RegistryStore getRegistry() {
        RegistryStore registryStore = ((AppHost) this.host).registryStore;
        AppHost.requireCreated(registryStore);
        return registryStore;
    }
}
