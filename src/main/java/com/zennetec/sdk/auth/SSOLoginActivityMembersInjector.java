/*
 * Dagger members injector that fills three fields of SSOLoginActivity from providers, resolving
 * each provider once per injectMembers call.
 */
package com.zennetec.sdk.auth;

import app.core.MamAuthIntentDelegate;
import app.data2.SdkManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SSOLoginActivityMembersInjector implements MembersInjector<SSOLoginActivity> {
  private final Provider<MamAuthIntentDelegate> loginHelperProvider;
  private final Provider<SdkManager> restClientProviderProvider;
  private final Provider<AuthenticationManager> authManagerProvider;

  public SSOLoginActivityMembersInjector(Provider<MamAuthIntentDelegate> loginHelperProvider, Provider<SdkManager> restClientProviderProvider, Provider<AuthenticationManager> authManagerProvider) {
    this.loginHelperProvider = loginHelperProvider;
    this.restClientProviderProvider = restClientProviderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * The fields are written by direct assignment, so they must stay non-private and visible from
   * this package.
   */
  @Override
  public void injectMembers(SSOLoginActivity instance) {
    injectLoginHelper(instance, loginHelperProvider.get());
    injectRestClientProvider(instance, restClientProviderProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * The field targets differ from the parameter names: the MamAuthIntentDelegate goes into
   * analytics, the SdkManager into environmentComponent and the AuthenticationManager into
   * loginHelper, so renaming either side needs both kept in step.
   */
  public static void injectLoginHelper(SSOLoginActivity instance,
      MamAuthIntentDelegate loginHelper) {
    instance.analytics = loginHelper;
  }
  
  public static void injectRestClientProvider(SSOLoginActivity instance,
      SdkManager restClientProvider) {
    instance.environmentComponent = restClientProvider;
  }
  
  public static void injectAuthManager(SSOLoginActivity instance, AuthenticationManager authManager) {
    instance.loginHelper = authManager;
  }
}
