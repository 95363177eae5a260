/*
 * Dagger factory that builds an AppVersionMigrator from AppPreferences, a ParcelableCache and an
 * Integer count, resolving all three providers in that order on each get call.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesBoundFactory implements Factory<AppVersionMigrator> {
    private final Provider<AppPreferences> preferencesProvider;

    /**
     * Supplies the ParcelableCache given as the migrator's second argument.
     */
    private final Provider<ParcelableCache> outboxSyncManagerProvider;

    private final Provider<Integer> countProvider;

    public PreferencesBoundFactory(Provider<AppPreferences> preferencesProvider,
                                   Provider<ParcelableCache> outboxSyncManagerProvider,
                                   Provider<Integer> countProvider) {
        this.preferencesProvider = preferencesProvider;
        this.outboxSyncManagerProvider = outboxSyncManagerProvider;
        this.countProvider = countProvider;
    }

    @Override
    public com.zennetec.mobilesky.utils.AppVersionMigrator get() {
        // The Integer from countProvider is unboxed into the int parameter of newInstance, so a
        // null from that provider throws NullPointerException before any migrator is built.
        return newInstance(preferencesProvider.get(), outboxSyncManagerProvider.get(), countProvider.get());
    }

    public static PreferencesBoundFactory create(Provider<AppPreferences> preferencesProvider,
                                                 Provider<ParcelableCache> outboxSyncManagerProvider,
                                                 Provider<Integer> countProvider) {
        return new PreferencesBoundFactory(preferencesProvider, outboxSyncManagerProvider, countProvider);
    }

    public static AppVersionMigrator newInstance(AppPreferences preferences,
                                                 ParcelableCache outboxSyncManager, int count) {
        return new AppVersionMigrator(preferences, outboxSyncManager, count);
    }
}
