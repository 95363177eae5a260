package app.paramedit;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory2;

import kn.b;

public final class ParamEditFragmentMembersInjector implements b<ParamEditFragment> {
  public static void injectViewModelFactory(ParamEditFragment instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBindingHelper(ParamEditFragment instance, ThemeColors2 bindingHelper) {
    instance.bindingHelper = bindingHelper;
  }
}
