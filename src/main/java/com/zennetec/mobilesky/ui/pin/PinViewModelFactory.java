/*
 * Dagger factory that creates a new PinViewModel on each get() from the policy and PinManager
 * providers.
 */
package com.zennetec.mobilesky.ui.pin;

import com.zennetec.sdk.SecurityPolicy;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinViewModelFactory implements Factory<PinViewModel> {
  private final Provider<SecurityPolicy> policyProvider;

  private final Provider<PinManager> pinManagerProvider;

  public PinViewModelFactory(Provider<SecurityPolicy> policyProvider,
      Provider<PinManager> pinManagerProvider) {
    this.policyProvider = policyProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public PinViewModel get() {
    return newInstance(policyProvider.get(), pinManagerProvider.get());
  }

  public static PinViewModelFactory create(Provider<SecurityPolicy> policyProvider,
      Provider<PinManager> pinManagerProvider) {
    return new PinViewModelFactory(policyProvider, pinManagerProvider);
  }

  public static PinViewModel newInstance(SecurityPolicy securityPolicy, PinManager pinManager) {
    // Public route to the package-private PinViewModel constructor.
    return new PinViewModel(securityPolicy, pinManager);
  }
}
