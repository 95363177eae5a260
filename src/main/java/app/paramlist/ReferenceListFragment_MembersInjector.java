/*
 * Dagger member injector for ReferenceListFragment: it fills the fragment's two injected fields,
 * the list callbacks and the view model factory, from their providers.
 */
package app.paramlist;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferenceListFragment_MembersInjector implements MembersInjector<ReferenceListFragment> {
  private final Provider<ThemeColors2> listCallbacksProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReferenceListFragment_MembersInjector(Provider<ThemeColors2> listCallbacksProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.listCallbacksProvider = listCallbacksProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReferenceListFragment instance) {
    // Each call asks both providers again; the binding's scope decides whether that gives a shared
    // instance or a new one.
    injectListCallbacks(instance, listCallbacksProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectListCallbacks(ReferenceListFragment instance,
      ThemeColors2 listCallbacks) {
    // Assigns the field directly, which works only because the field is package-private and the
    // injector shares its package.
    instance.listCallbacks = listCallbacks;
  }

  public static void injectViewModelFactory(ReferenceListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
