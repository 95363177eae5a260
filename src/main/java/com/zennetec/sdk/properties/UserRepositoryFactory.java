/*
 * Dagger factory that builds a new UserRepository on each get call from a resolved
 * PreferencesProvider and CrashReportingLogger. newInstance does the same from arguments already
 * in hand, and create just stores the two providers.
 */
package com.zennetec.sdk.properties;

import app.storage.PreferencesProvider;
import app.util.CrashReportingLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    /**
     * Supplies the PreferencesProvider for the repository, despite the field name.
     */
    private final Provider<PreferencesProvider> contextProvider;

    private final Provider<CrashReportingLogger> sessionStoreProvider;

    public UserRepositoryFactory(Provider<PreferencesProvider> provider, Provider<CrashReportingLogger> provider2) {
        this.contextProvider = provider;
        this.sessionStoreProvider = provider2;
    }

    public static UserRepositoryFactory create(Provider<PreferencesProvider> provider, Provider<CrashReportingLogger> provider2) {
        return new UserRepositoryFactory(provider, provider2);
    }

    /**
     * Can call the package-private UserRepository constructor because it sits in the same package.
     */
    public static UserRepository newInstance(PreferencesProvider preferencesProvider, CrashReportingLogger crashReportingLogger) {
        return new UserRepository(preferencesProvider, crashReportingLogger);
    }

    @Override
    public UserRepository get() {
        return newInstance(this.contextProvider.get(), this.sessionStoreProvider.get());
    }
}
