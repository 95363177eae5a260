package ui.folders;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for FoldersFragment's package-private fields. They must run before onCreate,
 * which uses viewModelFactory.
 */
public final class FoldersFragmentMembersInjector implements MembersInjector<FoldersFragment> {
  public static void injectAnalytics(
      FoldersFragment instance, EventTracker analyticsProvider) {
    instance.analytics = analyticsProvider;
  }

  /**
   * Stores the Provider value as given; FoldersFragment calls get() on it in onCreateView.
   */
  public static void injectSettings(
      FoldersFragment instance, Provider<DurationLabels> settingsProviderProvider) {
    instance.settingsProvider = settingsProviderProvider;
  }

  public static void injectDispatcher(FoldersFragment instance, ThemeColors2 dispatcherProvider) {
    instance.dispatcher = dispatcherProvider;
  }

  public static void injectOfflineChecker(
      FoldersFragment instance, OfflineModeManager offlineCheckerProvider) {
    instance.offlineChecker = offlineCheckerProvider;
  }

  public static void injectViewModelFactory(
      FoldersFragment instance, ViewModelProvider.Factory viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider;
  }
}
