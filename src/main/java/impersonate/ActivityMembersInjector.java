package impersonate;

import androidx.lifecycle.ViewModelProvider;

import app.data2.SdkManager;

import app.theme.ThemeColors2;

import app.util.AnalyticsLogger;

import dagger.MembersInjector;

/**
 * The same field setters as ViewModelMembersInjector, for ImpersonateListFragment. Each assigns
 * the field shown: injectTimeoutProvider sets firebaseLogger and injectEventBus sets themeColors.
 */
public final class ActivityMembersInjector implements MembersInjector<ImpersonateListFragment> {
  public static void injectTimeoutProvider(ImpersonateListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.firebaseLogger = analyticsLogger;
  }

  public static void injectSessionTracker(ImpersonateListFragment instance,
      SdkManager serviceNowManager) {
    instance.serviceNow = serviceNowManager;
  }

  public static void injectEventBus(ImpersonateListFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
