package com.zennetec.sdk.auth;

import app.core.MamAuthIntentDelegate;
import app.data2.SdkManager;

import dagger.MembersInjector;

/**
 * Assigns dependencies into activity fields whose names differ from the parameter names, so match
 * each one by its assignment.
 */
public final class SSOLoginActivityMembersInjector implements MembersInjector<SSOLoginActivity> {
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
