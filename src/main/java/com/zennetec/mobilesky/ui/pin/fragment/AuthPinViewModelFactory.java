package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import com.zennetec.mobilesky.ui.pin.PinManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthPinViewModelFactory implements mn.e<AuthPinViewModel> {
  private final yo.a<Application> applicationProvider;

  private final yo.a<PinManager> pinManagerProvider;

  public AuthPinViewModelFactory(yo.a<Application> applicationProvider,
      yo.a<PinManager> pinManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public AuthPinViewModel get() {
    return newInstance(applicationProvider.get(), pinManagerProvider.get());
  }

  public static AuthPinViewModelFactory create(yo.a<Application> applicationProvider,
      yo.a<PinManager> pinManagerProvider) {
    return new AuthPinViewModelFactory(applicationProvider, pinManagerProvider);
  }

  // The public way to reach the package-private constructor.
  public static AuthPinViewModel newInstance(Application application, PinManager pinManager) {
    return new AuthPinViewModel(application, pinManager);
  }
}
