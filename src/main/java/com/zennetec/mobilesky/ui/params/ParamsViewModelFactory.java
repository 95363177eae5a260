/*
 * Dagger factory for ParamsViewModel. Each get asks the injected provider for a ParamListService
 * and returns a new view model, caching nothing. create and newInstance offer the same steps as
 * static calls.
 */
package com.zennetec.mobilesky.ui.params;

import app.content.ParamListService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParamsViewModelFactory implements Factory<ParamsViewModel> {
  private final Provider<ParamListService> provider;

  public ParamsViewModelFactory(Provider<ParamListService> provider) {
    this.provider = provider;
  }

  @Override
  public ParamsViewModel get() {
    return newInstance(provider.get());
  }

  public static ParamsViewModelFactory create(Provider<ParamListService> provider) {
    return new ParamsViewModelFactory(provider);
  }

  public static ParamsViewModel newInstance(ParamListService paramListService) {
    return new ParamsViewModel(paramListService);
  }
}
