package com.zennetec.mobilesky.ui.pin;

import android.content.Context;

import com.zennetec.sdk.SecurityPolicy;

import session.SessionManager;

import security.FingerprintKeyManager;

/**
 * Each get() builds a new PinManager with a new random managerUuid. A second instance makes
 * shouldPromptAuth on the other see a foreign UUID and prompt.
 */
public final class PinManagerFactory implements mn.e<PinManager> {
  private final yo.a<Context> contextProvider;
  private final yo.a<SessionManager> userSessionProvider;
  private final yo.a<PinPreferences> prefsProvider;
  private final yo.a<SecurityPolicy> policyProvider;
  private final yo.a<FingerprintKeyManager> biometricsProvider;

  public PinManagerFactory(yo.a<Context> contextProvider, yo.a<SessionManager> userSessionProvider, yo.a<PinPreferences> prefsProvider, yo.a<SecurityPolicy> policyProvider, yo.a<FingerprintKeyManager> biometricsProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
    this.prefsProvider = prefsProvider;
    this.policyProvider = policyProvider;
    this.biometricsProvider = biometricsProvider;
  }

  @Override
  public PinManager get() {
    return newInstance(contextProvider.get(), userSessionProvider.get(), prefsProvider.get(), policyProvider.get(), biometricsProvider.get());
  }

  public static PinManagerFactory create(yo.a<Context> contextProvider, yo.a<SessionManager> userSessionProvider, yo.a<PinPreferences> prefsProvider, yo.a<SecurityPolicy> policyProvider, yo.a<FingerprintKeyManager> biometricsProvider) {
    return new PinManagerFactory(contextProvider, userSessionProvider, prefsProvider, policyProvider, biometricsProvider);
  }

  /**
   * This is the single place the package-private PinManager constructor is reached from outside
   * injection.
   */
  public static PinManager newInstance(Context context, SessionManager userSession, PinPreferences prefs, SecurityPolicy securityPolicy, FingerprintKeyManager biometrics) {
    return new PinManager(context, userSession, prefs, securityPolicy, biometrics);
  }
}
