package com.zennetec.mobilesky.ui.params;

import app.content.ParamListService;

public final class ParamsViewModelFactory implements mn.e<ParamsViewModel> {
  private final yo.a<ParamListService> provider;

  public ParamsViewModelFactory(yo.a<ParamListService> provider) {
    this.provider = provider;
  }

  @Override
  public ParamsViewModel get() {
    // Each call fetches a service from the provider and builds a new view model.
    return newInstance(provider.get());
  }

  public static ParamsViewModelFactory create(yo.a<ParamListService> provider) {
    return new ParamsViewModelFactory(provider);
  }

  public static ParamsViewModel newInstance(ParamListService paramListService) {
    return new ParamsViewModel(paramListService);
  }
}
