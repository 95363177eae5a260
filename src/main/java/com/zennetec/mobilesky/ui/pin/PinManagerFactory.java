/*
 * Dagger factory that builds a PinManager from five providers and reads each provider anew on
 * every get(). Every call constructs a separate PinManager, so each one gets its own random
 * managerUuid.
 */
package com.zennetec.mobilesky.ui.pin;

import android.content.Context;

import com.zennetec.sdk.SecurityPolicy;

import app.data2.SdkManager;

import security.FingerprintKeyManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinManagerFactory implements Factory<PinManager> {
  private final Provider<Context> contextProvider;
  private final Provider<SdkManager> userSessionProvider;
  private final Provider<PinPreferences> prefsProvider;
  private final Provider<SecurityPolicy> policyProvider;
  private final Provider<FingerprintKeyManager> biometricsProvider;

  /**
   * Only holds the providers; nothing is resolved until get() is called.
   */
  public PinManagerFactory(Provider<Context> contextProvider, Provider<SdkManager> userSessionProvider, Provider<PinPreferences> prefsProvider, Provider<SecurityPolicy> policyProvider, Provider<FingerprintKeyManager> biometricsProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
    this.prefsProvider = prefsProvider;
    this.policyProvider = policyProvider;
    this.biometricsProvider = biometricsProvider;
  }

  @Override
  public PinManager get() {
    // Providers are read in the constructor's parameter order, and none of the results is cached
    // here.
    return newInstance(contextProvider.get(), userSessionProvider.get(), prefsProvider.get(), policyProvider.get(), biometricsProvider.get());
  }

  public static PinManagerFactory create(Provider<Context> contextProvider, Provider<SdkManager> userSessionProvider, Provider<PinPreferences> prefsProvider, Provider<SecurityPolicy> policyProvider, Provider<FingerprintKeyManager> biometricsProvider) {
    return new PinManagerFactory(contextProvider, userSessionProvider, prefsProvider, policyProvider, biometricsProvider);
  }

  /**
   * Public static entry to PinManager's package-private constructor. get() uses it, and it can
   * also be called without providers.
   */
  public static PinManager newInstance(Context context, SdkManager userSession, PinPreferences prefs, SecurityPolicy securityPolicy, FingerprintKeyManager biometrics) {
    return new PinManager(context, userSession, prefs, securityPolicy, biometrics);
  }
}
