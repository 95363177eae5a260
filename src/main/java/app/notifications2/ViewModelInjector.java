package app.notifications2;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class ViewModelInjector implements MembersInjector<NotificationPreferencesFragment> {
  /**
   * Assigns the fragment field directly; the ThemeColors2 is stored in themeColors, and no null
   * check is made.
   */
  public static void injectRepository(NotificationPreferencesFragment instance, ThemeColors2 repository) {
    instance.themeColors = repository;
  }

  public static void injectViewModelFactory(NotificationPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
