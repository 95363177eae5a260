package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import com.zennetec.mobilesky.ui.pin.PinManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePinViewModelFactory implements mn.e<CreatePinViewModel> {
  private final yo.a<Application> applicationProvider;

  private final yo.a<PinManager> pinManagerProvider;

  public CreatePinViewModelFactory(yo.a<Application> applicationProvider,
      yo.a<PinManager> pinManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public CreatePinViewModel get() {
    return newInstance(applicationProvider.get(), pinManagerProvider.get());
  }

  public static CreatePinViewModelFactory create(yo.a<Application> applicationProvider,
      yo.a<PinManager> pinManagerProvider) {
    return new CreatePinViewModelFactory(applicationProvider, pinManagerProvider);
  }

  // The public way to reach the package-private constructor.
  public static CreatePinViewModel newInstance(Application application, PinManager pinManager) {
    return new CreatePinViewModel(application, pinManager);
  }
}
