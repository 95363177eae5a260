/*
 * Dagger members injector for ChoiceHostFragment. injectMembers takes one value from each provider
 * and writes it into the fragment's themeColors and resourceProvider fields through the static
 * setters. Those setters assign the fields directly, so the fields must be reachable from this
 * package. Callers can also use the setters on their own, for example in tests.
 */
package app.choices;

import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceHostFragmentInjector implements MembersInjector<ChoiceHostFragment> {
  private final Provider<ThemeColors2> adapterFactoryProvider;

  private final Provider<ViewModelFactory> resourceProvider;

  public ChoiceHostFragmentInjector(Provider<ThemeColors2> adapterFactoryProvider,
        Provider<ViewModelFactory> resourceProvider) {
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public void injectMembers(ChoiceHostFragment instance) {
    // Each call asks the providers again, so a provider that is not scoped may hand each fragment
    // instance a different object.
    setAdapterFactory(instance, adapterFactoryProvider.get());
    setResourceProvider(instance, resourceProvider.get());
  }

  public static void setAdapterFactory(ChoiceHostFragment instance, ThemeColors2 adapterFactory) {
    instance.themeColors = adapterFactory;
  }

  public static void setResourceProvider(ChoiceHostFragment instance, ViewModelFactory resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
