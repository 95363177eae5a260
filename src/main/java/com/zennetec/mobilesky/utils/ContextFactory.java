package com.zennetec.mobilesky.utils;

import android.content.Context;

import mn.e;

import yo.a;

/**
 * Produces a new AppInstallChecker from the supplied Context on every get(). Nothing is cached.
 */
public final class ContextFactory implements e<AppInstallChecker> {
    private final a<Context> contextProvider;

    public ContextFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppInstallChecker get() {
        return newInstance(contextProvider.get());
    }

    public static ContextFactory create(a<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static AppInstallChecker newInstance(Context context) {
        return new AppInstallChecker(context);
    }
}
