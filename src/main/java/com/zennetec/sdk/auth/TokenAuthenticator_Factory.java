/*
 * Dagger factory for TokenAuthenticator that holds one provider per constructor argument,
 * including a String provider for the account name. It resolves all six on each get() call to
 * build a new instance. create wraps the providers, and newInstance builds an authenticator
 * directly from resolved values.
 */
package com.zennetec.sdk.auth;

import account.AccountHelper;
import app.data2.SdkManager;
import app.util.AnalyticsLogger;
import app.util.CrashReportingLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<AuthenticationManager> amProvider;

  private final Provider<SdkManager> clientProviderProvider;

  private final Provider<String> accountNameProvider;

  private final Provider<AccountHelper> authHelperProvider;

  private final Provider<AnalyticsLogger> eventLoggerProvider;

  private final Provider<CrashReportingLogger> errorReporterProvider;

  public TokenAuthenticator_Factory(Provider<AuthenticationManager> amProvider,
      Provider<SdkManager> clientProviderProvider, Provider<String> accountNameProvider,
      Provider<AccountHelper> authHelperProvider, Provider<AnalyticsLogger> eventLoggerProvider,
      Provider<CrashReportingLogger> errorReporterProvider) {
    this.amProvider = amProvider;
    this.clientProviderProvider = clientProviderProvider;
    this.accountNameProvider = accountNameProvider;
    this.authHelperProvider = authHelperProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Providers are resolved in constructor order. Each call yields a new TokenAuthenticator, so
    // whether challenges share its synchronized lock depends on the component reusing one
    // instance.
    return newInstance(amProvider.get(), clientProviderProvider.get(), accountNameProvider.get(),
        authHelperProvider.get(), eventLoggerProvider.get(), errorReporterProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<AuthenticationManager> amProvider,
      Provider<SdkManager> clientProviderProvider, Provider<String> accountNameProvider,
      Provider<AccountHelper> authHelperProvider, Provider<AnalyticsLogger> eventLoggerProvider,
      Provider<CrashReportingLogger> errorReporterProvider) {
    return new TokenAuthenticator_Factory(amProvider, clientProviderProvider, accountNameProvider,
        authHelperProvider, eventLoggerProvider, errorReporterProvider);
  }

  /**
   * The package-private constructor is reachable here because this class is in the same package.
   */
  public static TokenAuthenticator newInstance(AuthenticationManager am,
      SdkManager clientProvider, String accountName, AccountHelper authHelper,
      AnalyticsLogger eventLogger, CrashReportingLogger errorReporter) {
    return new TokenAuthenticator(am, clientProvider, accountName, authHelper, eventLogger, errorReporter);
  }
}
