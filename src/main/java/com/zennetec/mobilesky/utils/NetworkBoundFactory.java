package com.zennetec.mobilesky.utils;

import app.core2.OfflineModeManager;

import mn.e;

import yo.a;

/**
 * Produces a new DocumentFactory from the OfflineModeManager on each get(). No instance is kept
 * here.
 */
public final class NetworkBoundFactory implements e<DocumentFactory> {
    private final a<OfflineModeManager> offlineModeManagerProvider;

    public NetworkBoundFactory(a<OfflineModeManager> offlineModeManagerProvider) {
        this.offlineModeManagerProvider = offlineModeManagerProvider;
    }

    @Override
    public DocumentFactory get() {
        return newInstance(offlineModeManagerProvider.get());
    }

    public static NetworkBoundFactory create(
            a<OfflineModeManager> offlineModeManagerProvider) {
        return new NetworkBoundFactory(offlineModeManagerProvider);
    }

    public static DocumentFactory newInstance(OfflineModeManager offlineModeManager) {
        return new DocumentFactory(offlineModeManager);
    }
}
