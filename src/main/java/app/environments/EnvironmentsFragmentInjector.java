package app.environments;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import app.data2.SdkManager;

/**
 * These setters must run before onCreate, which reads viewModelFactory, and before onCreateView,
 * which reads adapterProvider.
 */
public final class EnvironmentsFragmentInjector implements MembersInjector<EnvironmentsListFragment> {
  public static void setPreAuthRepository(EnvironmentsListFragment instance,
      SdkManager preAuthRepository) {
    instance.preAuthRepository = preAuthRepository;
  }

  public static void setAdapterProvider(EnvironmentsListFragment instance,
      ThemeColors2 adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }

  public static void setViewModelFactory(EnvironmentsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
