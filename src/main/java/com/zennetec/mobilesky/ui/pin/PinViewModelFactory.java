package com.zennetec.mobilesky.ui.pin;

import com.zennetec.sdk.SecurityPolicy;

/**
 * Each get() makes a new PinViewModel from whatever the providers return at that moment.
 */
public final class PinViewModelFactory implements mn.e<PinViewModel> {
  private final yo.a<SecurityPolicy> policyProvider;

  private final yo.a<PinManager> pinManagerProvider;

  public PinViewModelFactory(yo.a<SecurityPolicy> policyProvider,
      yo.a<PinManager> pinManagerProvider) {
    this.policyProvider = policyProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public PinViewModel get() {
    return newInstance(policyProvider.get(), pinManagerProvider.get());
  }

  public static PinViewModelFactory create(yo.a<SecurityPolicy> policyProvider,
      yo.a<PinManager> pinManagerProvider) {
    return new PinViewModelFactory(policyProvider, pinManagerProvider);
  }

  /**
   * The ViewModel is built here because its constructor is package-private.
   */
  public static PinViewModel newInstance(SecurityPolicy securityPolicy, PinManager pinManager) {
    return new PinViewModel(securityPolicy, pinManager);
  }
}
