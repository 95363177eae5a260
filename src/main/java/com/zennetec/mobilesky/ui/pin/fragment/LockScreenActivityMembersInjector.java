/*
 * Fills LockScreenActivity's pinManager, securityPolicy and themeHelper fields from their
 * providers. injectMembers pulls one value from each provider, and the static methods set single
 * fields directly.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("value={\"unchecked\", \"KotlinInternalInJava\"}")
public final class LockScreenActivityMembersInjector implements MembersInjector<LockScreenActivity> {
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;

  /**
   * Keeps the providers only; values are fetched when injectMembers runs.
   */
  public LockScreenActivityMembersInjector(Provider<PinManager> pinManagerProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemedActivityHelper> themeHelperProvider) {
    this.pinManagerProvider = pinManagerProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  @Override
  public void injectMembers(LockScreenActivity instance) {
    // All three must be set before onCreate, which uses securityPolicy, and onResume, which uses
    // pinManager.
    injectPinManager(instance, pinManagerProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
  }

  public static void injectPinManager(LockScreenActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectSecurityPolicy(LockScreenActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeHelper(LockScreenActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
