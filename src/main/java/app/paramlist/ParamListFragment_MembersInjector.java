/*
 * Fills the fragment's two package-private injected fields, the ThemeColors2 instance and the view
 * model factory, from providers. injectMembers takes one value from each provider on every call.
 * The static setters assign a given value directly without going through a provider.
 */
package app.paramlist;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamListFragment_MembersInjector implements MembersInjector<ParamListFragment> {
  private final Provider<ThemeColors2> eventBusProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ParamListFragment_MembersInjector(Provider<ThemeColors2> eventBusProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ParamListFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectEventBus(ParamListFragment instance, ThemeColors2 eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectViewModelFactory(ParamListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
