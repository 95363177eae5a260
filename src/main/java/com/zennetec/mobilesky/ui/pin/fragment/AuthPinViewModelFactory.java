/*
 * Builds AuthPinViewModel instances from an Application provider and a PinManager provider. Each
 * get() call pulls fresh values from both and returns a new view model.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import com.zennetec.mobilesky.ui.pin.PinManager;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthPinViewModelFactory implements Factory<AuthPinViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PinManager> pinManagerProvider;

  public AuthPinViewModelFactory(Provider<Application> applicationProvider,
      Provider<PinManager> pinManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public AuthPinViewModel get() {
    // Each call creates a separate view model; no instance is cached here.
    return newInstance(applicationProvider.get(), pinManagerProvider.get());
  }

  public static AuthPinViewModelFactory create(Provider<Application> applicationProvider,
      Provider<PinManager> pinManagerProvider) {
    return new AuthPinViewModelFactory(applicationProvider, pinManagerProvider);
  }

  // The constructor is package-private, so creation goes through this class in the same package.
  public static AuthPinViewModel newInstance(Application application, PinManager pinManager) {
    return new AuthPinViewModel(application, pinManager);
  }
}
