/*
 * Dagger factory for DebugTraceRepository that passes the repository the RestClient and Boolean
 * providers themselves, not their values. The repository therefore decides when each one is read
 * and sees the value current at that time.
 */
package app.debugdrawer2;

import app.data2.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineSettingsFactory implements Factory<DebugTraceRepository> {
    /**
     * configProvider holds the RestClient provider and enabledProvider the Boolean one; create and
     * the constructor take them in that order.
     */
    private final Provider<RestClient> configProvider;
    private final Provider<Boolean> enabledProvider;

    public static OfflineSettingsFactory create(Provider<RestClient> provider, Provider<Boolean> provider2) {
        return new OfflineSettingsFactory(provider, provider2);
    }

    @Override
    public DebugTraceRepository get() {
        return newInstance(this.configProvider, this.enabledProvider);
    }

    public OfflineSettingsFactory(Provider<RestClient> provider, Provider<Boolean> provider2) {
        this.configProvider = provider;
        this.enabledProvider = provider2;
    }

    public static DebugTraceRepository newInstance(Provider<RestClient> provider, Provider<Boolean> provider2) {
        return new DebugTraceRepository(provider, provider2);
    }
}
