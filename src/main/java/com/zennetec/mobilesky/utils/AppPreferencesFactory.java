package com.zennetec.mobilesky.utils;

import android.app.Application;

import app.storage.PreferencesProvider;

import mn.e;

import yo.a;

/**
 * Builds a new AppPreferences on each get() and caches nothing, so every call also reruns the
 * legacy migration.
 */
public final class AppPreferencesFactory implements e<AppPreferences> {
    private final a<Application> applicationProvider;

    private final a<PreferencesProvider> environmentProvider;

    public AppPreferencesFactory(a<Application> applicationProvider,
                                 a<PreferencesProvider> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public AppPreferences get() {
        return newInstance(applicationProvider.get(), environmentProvider.get());
    }

    public static AppPreferencesFactory create(a<Application> applicationProvider,
                                               a<PreferencesProvider> environmentProvider) {
        return new AppPreferencesFactory(applicationProvider, environmentProvider);
    }

    /**
     * Static entry for callers that already hold resolved values.
     */
    public static AppPreferences newInstance(Application application,
                                             PreferencesProvider environmentProvider) {
        return new AppPreferences(application, environmentProvider);
    }
}
