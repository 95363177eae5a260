package impersonate;

import androidx.lifecycle.ViewModelProvider;

import app.data2.SdkManager;

import app.theme.ThemeColors2;

import app.util.AnalyticsLogger;

import dagger.MembersInjector;

/**
 * Field setters for ImpersonateMenuSheet. Each one assigns exactly the field shown, whatever its
 * name suggests; for example, injectTimeoutProvider sets firebaseLogger and injectEventBus sets
 * themeColors.
 */
public final class ViewModelMembersInjector implements MembersInjector<ImpersonateMenuSheet> {
  public static void injectTimeoutProvider(ImpersonateMenuSheet instance,
      AnalyticsLogger analyticsLogger) {
    instance.firebaseLogger = analyticsLogger;
  }

  public static void injectSessionTracker(ImpersonateMenuSheet instance,
      SdkManager serviceNowManager) {
    instance.serviceNow = serviceNowManager;
  }

  public static void injectEventBus(ImpersonateMenuSheet instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateMenuSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
