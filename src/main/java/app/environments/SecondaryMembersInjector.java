/*
 * Dagger members injector for LoginFragment that writes three fields: the login error reporter
 * into environmentErrorHandler, the network helper into networkHelper and the view model factory
 * into viewModelFactory. injectMembers reads each provider once per call and passes the value to a
 * static setter, and each setter can also be called alone to set just one field.
 */
package app.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.NetworkHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecondaryMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginErrorReporter> environmentErrorHandlerProvider;
  private final Provider<NetworkHelper> networkHelperProvider;
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public SecondaryMembersInjector(Provider<LoginErrorReporter> environmentErrorHandlerProvider, Provider<NetworkHelper> networkHelperProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.environmentErrorHandlerProvider = environmentErrorHandlerProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * A second call on the same fragment replaces all three fields with whatever the providers
   * return at that point.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectNavigator(instance, environmentErrorHandlerProvider.get());
    injectHelper(instance, networkHelperProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectNavigator( LoginFragment instance,  LoginErrorReporter environmentErrorHandler) {
    instance.environmentErrorHandler = environmentErrorHandler;
  }

  public static void injectHelper( LoginFragment instance,  NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectFactory( LoginFragment instance,  ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
