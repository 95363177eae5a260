package com.zennetec.sdk.properties;

import app.storage.PreferencesProvider;
import app.util.CrashReportingLogger;

/**
 * UserRepository's constructor is package-private, so this factory in the same package is what
 * builds it.
 */
public final class UserRepositoryFactory implements mn.e<UserRepository> {
    private final yo.a<PreferencesProvider> contextProvider;

    private final yo.a<CrashReportingLogger> sessionStoreProvider;

    public UserRepositoryFactory(yo.a<PreferencesProvider> provider, yo.a<CrashReportingLogger> provider2) {
        this.contextProvider = provider;
        this.sessionStoreProvider = provider2;
    }

    public static UserRepositoryFactory create(yo.a<PreferencesProvider> provider, yo.a<CrashReportingLogger> provider2) {
        return new UserRepositoryFactory(provider, provider2);
    }

    public static UserRepository newInstance(PreferencesProvider preferencesProvider, CrashReportingLogger crashReportingLogger) {
        return new UserRepository(preferencesProvider, crashReportingLogger);
    }

    /**
     * Both providers are resolved on every call, so each call yields a new repository that posts
     * its own initial user.
     */
    @Override
    public UserRepository get() {
        return newInstance(this.contextProvider.get(), this.sessionStoreProvider.get());
    }
}
