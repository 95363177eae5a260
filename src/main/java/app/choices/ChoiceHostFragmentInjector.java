package app.choices;

import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory2;

import app.injectors.MembersInjector;

/**
 * Writes the fragment's package-visible fields directly, so these names must stay in step with
 * ChoiceHostFragment.
 */
public final class ChoiceHostFragmentInjector implements MembersInjector<ChoiceHostFragment> {
  public static void setAdapterFactory(ChoiceHostFragment instance, ThemeColors2 adapterFactory) {
    instance.themeColors = adapterFactory;
  }

  public static void setResourceProvider(ChoiceHostFragment instance, ViewModelFactory2 resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
