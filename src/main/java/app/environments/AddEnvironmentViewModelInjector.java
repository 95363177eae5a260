/*
 * Dagger members injector that writes AppPreferences into AddEnvironmentViewModel's
 * package-visible settings field. The static setter is also used by the view model factory.
 */
package app.environments;

import com.zennetec.mobilesky.utils.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddEnvironmentViewModelInjector implements MembersInjector<AddEnvironmentViewModel> {
  private final Provider<AppPreferences> settingsProvider;

  public AddEnvironmentViewModelInjector(Provider<AppPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(AddEnvironmentViewModel instance) {
    setSettings(instance, settingsProvider.get());
  }

  public static void setSettings(AddEnvironmentViewModel instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
