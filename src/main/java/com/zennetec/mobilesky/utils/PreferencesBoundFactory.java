package com.zennetec.mobilesky.utils;

import mn.e;

import yo.a;

/**
 * Builds a new AppVersionMigrator on each get() from the preferences, the outbox manager and an
 * integer count.
 */
public final class PreferencesBoundFactory implements e<AppVersionMigrator> {
    private final a<AppPreferences> preferencesProvider;

    private final a<OutboxSyncManager> outboxSyncManagerProvider;

    private final a<Integer> countProvider;

    public PreferencesBoundFactory(a<AppPreferences> preferencesProvider,
                                   a<OutboxSyncManager> outboxSyncManagerProvider,
                                   a<Integer> countProvider) {
        this.preferencesProvider = preferencesProvider;
        this.outboxSyncManagerProvider = outboxSyncManagerProvider;
        this.countProvider = countProvider;
    }

    @Override
    public com.zennetec.mobilesky.utils.AppVersionMigrator get() {
        // The Integer from countProvider is unboxed to int here, and a null value throws
        // NullPointerException.
        return newInstance(preferencesProvider.get(), outboxSyncManagerProvider.get(), countProvider.get());
    }

    public static PreferencesBoundFactory create(a<AppPreferences> preferencesProvider,
                                                 a<OutboxSyncManager> outboxSyncManagerProvider,
                                                 a<Integer> countProvider) {
        return new PreferencesBoundFactory(preferencesProvider, outboxSyncManagerProvider, countProvider);
    }

    public static AppVersionMigrator newInstance(AppPreferences preferences,
                                                 OutboxSyncManager outboxSyncManager, int count) {
        return new AppVersionMigrator(preferences, outboxSyncManager, count);
    }
}
