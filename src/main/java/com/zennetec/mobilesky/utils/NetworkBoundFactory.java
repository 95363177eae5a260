/*
 * Dagger factory that builds a DocumentFactory around an OfflineModeManager, resolving the manager
 * from its provider on each get call.
 */
package com.zennetec.mobilesky.utils;

import app.core2.OfflineModeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkBoundFactory implements Factory<DocumentFactory> {
    private final Provider<OfflineModeManager> offlineModeManagerProvider;

    public NetworkBoundFactory(Provider<OfflineModeManager> offlineModeManagerProvider) {
        this.offlineModeManagerProvider = offlineModeManagerProvider;
    }

    @Override
    public DocumentFactory get() {
        // No caching happens here, so each call yields a separate DocumentFactory.
        return newInstance(offlineModeManagerProvider.get());
    }

    public static NetworkBoundFactory create(
            Provider<OfflineModeManager> offlineModeManagerProvider) {
        return new NetworkBoundFactory(offlineModeManagerProvider);
    }

    public static DocumentFactory newInstance(OfflineModeManager offlineModeManager) {
        return new DocumentFactory(offlineModeManager);
    }
}
