package app.paramedit;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory2;

import dagger.MembersInjector;

public final class ParamEditFragmentMembersInjector implements MembersInjector<ParamEditFragment> {
  public static void injectViewModelFactory(ParamEditFragment instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBindingHelper(ParamEditFragment instance, ThemeColors2 bindingHelper) {
    instance.bindingHelper = bindingHelper;
  }
}
