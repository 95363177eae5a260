/*
 * Dagger factory that builds AppPreferences from an Application and a PreferencesProvider,
 * resolving both providers on each get call.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import app.storage.PreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<Application> applicationProvider;

    /**
     * Supplies the PreferencesProvider handed to the AppPreferences constructor.
     */
    private final Provider<PreferencesProvider> environmentProvider;

    public AppPreferencesFactory(Provider<Application> applicationProvider,
                                 Provider<PreferencesProvider> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public AppPreferences get() {
        // Each call constructs a new AppPreferences, so each one reruns the legacy migration in
        // its constructor.
        return newInstance(applicationProvider.get(), environmentProvider.get());
    }

    public static AppPreferencesFactory create(Provider<Application> applicationProvider,
                                               Provider<PreferencesProvider> environmentProvider) {
        return new AppPreferencesFactory(applicationProvider, environmentProvider);
    }

    public static AppPreferences newInstance(Application application,
                                             PreferencesProvider environmentProvider) {
        return new AppPreferences(application, environmentProvider);
    }
}
