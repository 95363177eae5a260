/*
 * Dagger factory that builds a new DebugDrawerState on every get() from the PreferencesProvider
 * its provider returns at that moment. newInstance does the same construction for callers that
 * already hold the value.
 */
package app.debugdrawer2;

import app.storage.PreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Factory<DebugDrawerState> {
    private final Provider<PreferencesProvider> provider;

    public static ConnectivityMonitorFactory create(Provider<PreferencesProvider> provider) {
        return new ConnectivityMonitorFactory(provider);
    }

    @Override
    public DebugDrawerState get() {
        return newInstance(this.provider.get());
    }

    public ConnectivityMonitorFactory(Provider<PreferencesProvider> provider) {
        this.provider = provider;
    }

    /**
     * Each call constructs a fresh instance; nothing is cached here.
     */
    public static DebugDrawerState newInstance(PreferencesProvider preferencesProvider) {
        return new DebugDrawerState(preferencesProvider);
    }
}
