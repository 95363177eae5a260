/*
 * Builds CreatePinViewModel instances from an Application provider and a PinManager provider. Each
 * get() pulls fresh values from both and returns a new view model.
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
public final class CreatePinViewModelFactory implements Factory<CreatePinViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PinManager> pinManagerProvider;

  public CreatePinViewModelFactory(Provider<Application> applicationProvider,
      Provider<PinManager> pinManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public CreatePinViewModel get() {
    // Each call creates a separate view model; nothing is cached.
    return newInstance(applicationProvider.get(), pinManagerProvider.get());
  }

  public static CreatePinViewModelFactory create(Provider<Application> applicationProvider,
      Provider<PinManager> pinManagerProvider) {
    return new CreatePinViewModelFactory(applicationProvider, pinManagerProvider);
  }

  // The view model constructor is package-private, so it is created here in the same package.
  public static CreatePinViewModel newInstance(Application application, PinManager pinManager) {
    return new CreatePinViewModel(application, pinManager);
  }
}
