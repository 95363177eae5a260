/*
 * Dagger factory producing AppInstallChecker instances from a Context supplied by the provider, a
 * new one for each get call.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<AppInstallChecker> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppInstallChecker get() {
        return newInstance(contextProvider.get());
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    /**
     * Static path that builds the checker from a Context already in hand, skipping the provider.
     */
    public static AppInstallChecker newInstance(Context context) {
        return new AppInstallChecker(context);
    }
}
