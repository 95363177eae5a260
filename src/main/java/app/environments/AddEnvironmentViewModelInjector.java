package app.environments;

import com.zennetec.mobilesky.utils.AppPreferences;

import dagger.MembersInjector;

/**
 * Sets the settings field that onNewPreAuthResponse writes to.
 */
public final class AddEnvironmentViewModelInjector implements MembersInjector<AddEnvironmentViewModel> {
  public static void setSettings(AddEnvironmentViewModel instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
