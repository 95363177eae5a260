/*
 * Dagger members injector for NotificationPreferencesFragment. injectMembers pulls a ThemeColors2
 * and a ViewModelProvider.Factory from its providers and writes them into the fragment's
 * themeColors and viewModelFactory fields through the static helpers, which must run before the
 * fragment reads those fields.
 */
package app.notifications2;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewModelInjector implements MembersInjector<NotificationPreferencesFragment> {
  private final Provider<ThemeColors2> repositoryProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelInjector(Provider<ThemeColors2> repositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NotificationPreferencesFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectRepository(NotificationPreferencesFragment instance, ThemeColors2 repository) {
    // injectRepository stores the ThemeColors2 in themeColors; direct assignment from this class
    // requires that field to be visible within the package.
    instance.themeColors = repository;
  }

  public static void injectViewModelFactory(NotificationPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
