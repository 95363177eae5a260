/*
 * Dagger members injector for EnvironmentsListFragment. injectMembers takes one value from each of
 * the three providers and writes it into the fragment's package-visible fields through static
 * setters. The fragment reads viewModelFactory in onCreate and adapterProvider in onCreateView, so
 * injection has to happen before those calls.
 */
package app.environments;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors;

import dagger.MembersInjector;

import app.data2.SdkManager;
import javax.inject.Provider;

public final class EnvironmentsFragmentInjector implements MembersInjector<EnvironmentsListFragment> {
  private final Provider<SdkManager> preAuthRepositoryProvider;
  private final Provider<ThemeColors> adapterProviderProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EnvironmentsFragmentInjector(Provider<SdkManager> preAuthRepositoryProvider, Provider<ThemeColors> adapterProviderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preAuthRepositoryProvider = preAuthRepositoryProvider;
    this.adapterProviderProvider = adapterProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(EnvironmentsListFragment instance) {
    // Each provider is asked once per injectMembers call, in the order the fields appear.
    setPreAuthRepository(instance, preAuthRepositoryProvider.get());
    setAdapterProvider(instance, adapterProviderProvider.get());
    setViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void setPreAuthRepository(EnvironmentsListFragment instance,
      SdkManager preAuthRepository) {
    instance.preAuthRepository = preAuthRepository;
  }

  public static void setAdapterProvider(EnvironmentsListFragment instance,
      ThemeColors adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }

  public static void setViewModelFactory(EnvironmentsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
