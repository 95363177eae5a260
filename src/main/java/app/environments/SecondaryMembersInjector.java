package app.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.NetworkHelper;

import dagger.MembersInjector;

/**
 * These static setters assign LoginFragment fields directly, so environmentErrorHandler,
 * networkHelper and viewModelFactory must remain visible in this package.
 */
public final class SecondaryMembersInjector implements MembersInjector<LoginFragment> {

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
