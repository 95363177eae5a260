/*
 * Dagger members injector for ActionsBottomSheetDialog: injectMembers pulls one ThemeColors2 and
 * one OfflineModeManager from its providers and writes them straight into the dialog's
 * package-private fields networkMonitor and settings.
 */
package app.actions;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionsBottomSheetInjector implements MembersInjector<ActionsBottomSheetDialog> {
  private final Provider<ThemeColors2> networkMonitorProvider;

  private final Provider<OfflineModeManager> settingsProvider;

  public ActionsBottomSheetInjector(Provider<ThemeColors2> networkMonitorProvider,
      Provider<OfflineModeManager> settingsProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(ActionsBottomSheetDialog instance) {
    // Each call fetches fresh values from both providers; networkMonitor is set before settings.
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectNetworkMonitor(ActionsBottomSheetDialog instance,
      ThemeColors2 networkMonitor) {
    // This is a direct field write, which is why the dialog's fields cannot be private.
    instance.networkMonitor = networkMonitor;
  }

  public static void injectSettings(ActionsBottomSheetDialog instance, OfflineModeManager settings) {
    instance.settings = settings;
  }
}
