package app.actions;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Assigns the sheet's non-private fields directly; the "network monitor" it injects is a
 * ThemeColors2.
 */
public final class ActionsBottomSheetInjector implements MembersInjector<ActionsBottomSheetDialog> {
  public static void injectNetworkMonitor(ActionsBottomSheetDialog instance,
      ThemeColors2 networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectSettings(ActionsBottomSheetDialog instance, OfflineModeManager settings) {
    instance.settings = settings;
  }
}
