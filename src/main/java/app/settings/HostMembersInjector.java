/*
 * Sets the ViewModelProvider.Factory and the ThemeColors2 fields of a MapsSettingsFragment.
 * injectMembers resolves both providers on every call and writes the fields through static
 * setters.
 */
package app.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.theme.ThemeColors2;

public final class HostMembersInjector implements MembersInjector<MapsSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<ThemeColors2> themeColorsProvider;

  public HostMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  /**
   * Returns the instance typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<MapsSettingsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    return new HostMembersInjector(viewModelFactoryProvider, themeColorsProvider);
  }

  @Override
  public void injectMembers(MapsSettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
  }

  public static void injectViewModelFactory(MapsSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeColors(MapsSettingsFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
