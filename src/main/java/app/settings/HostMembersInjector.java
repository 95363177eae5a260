package app.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

/**
 * Writes directly into the fragment's package-visible fields. Renaming either field on
 * MapsSettingsFragment needs a matching change here.
 */
public final class HostMembersInjector implements MembersInjector<MapsSettingsFragment> {

  public static void injectViewModelFactory(MapsSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeColors(MapsSettingsFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
