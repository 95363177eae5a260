/*
 * Dagger MembersInjector that writes a ViewModelFactory and a ThemeColors2 into a
 * ParamEditFragment's protected fields. It can reach them because it sits in the same package.
 * injectMembers sets both fields from fresh provider values. The static inject methods set one
 * field each for callers holding a value.
 */
package app.paramedit;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamEditFragmentMembersInjector implements MembersInjector<ParamEditFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ThemeColors2> bindingHelperProvider;

  public ParamEditFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
        Provider<ThemeColors2> bindingHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bindingHelperProvider = bindingHelperProvider;
  }

  @Override
  public void injectMembers(ParamEditFragment instance) {
    // Both fields are read in ParamEditFragment.onCreateView, so this has to run before the view
    // is created.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBindingHelper(instance, bindingHelperProvider.get());
  }

  public static void injectViewModelFactory(ParamEditFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBindingHelper(ParamEditFragment instance, ThemeColors2 bindingHelper) {
    instance.bindingHelper = bindingHelper;
  }
}
