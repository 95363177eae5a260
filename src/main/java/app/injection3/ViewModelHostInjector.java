/*
 * Writes two fields of a ViewModelHost, the ThemeColors2 and the ViewModelProvider.Factory,
 * resolving each provider once per injectMembers call.
 */
package app.injection3;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

public final class ViewModelHostInjector implements MembersInjector<ViewModelHost> {
  private final Provider<ThemeColors2> dispatcherProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelHostInjector(Provider<ThemeColors2> dispatcherProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returned as the MembersInjector interface; it is equivalent to calling the constructor.
   */
  public static MembersInjector<ViewModelHost> create(Provider<ThemeColors2> dispatcherProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ViewModelHostInjector(dispatcherProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelHost instance) {
    // Theme colors are set before the factory, though neither write depends on the other.
    injectDispatcher(instance, dispatcherProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building an injector; this is why
   * ViewModelHost's fields cannot be private.
   */
  public static void injectDispatcher(
      ViewModelHost instance,
      ThemeColors2 dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectViewModelFactory(
      ViewModelHost instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
