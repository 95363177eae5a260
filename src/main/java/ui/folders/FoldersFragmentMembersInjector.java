/*
 * Puts five dependencies into the fields of a FoldersFragment. It holds one Provider each;
 * injectMembers resolves four of them at injection time but passes the DurationLabels Provider
 * through unresolved. The static inject methods each write one field and can be called directly.
 */
package ui.folders;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FoldersFragmentMembersInjector implements MembersInjector<FoldersFragment> {
  private final Provider<EventTracker> analyticsProvider;
  /**
   * The only provider whose value is not fetched during injection.
   */
  private final Provider<DurationLabels> settingsProvider;
  private final Provider<ThemeColors2> dispatcherProvider;
  private final Provider<OfflineModeManager> offlineCheckerProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FoldersFragmentMembersInjector(Provider<EventTracker> analyticsProvider, Provider<DurationLabels> settingsProvider, Provider<ThemeColors2> dispatcherProvider, Provider<OfflineModeManager> offlineCheckerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.offlineCheckerProvider = offlineCheckerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor; the argument order must match it.
   */
  public static MembersInjector<FoldersFragment> create(Provider<EventTracker> analyticsProvider, Provider<DurationLabels> settingsProvider, Provider<ThemeColors2> dispatcherProvider, Provider<OfflineModeManager> offlineCheckerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FoldersFragmentMembersInjector(analyticsProvider, settingsProvider, dispatcherProvider, offlineCheckerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FoldersFragment instance) {
    // Each get() here runs once per injection, so the fragment keeps these exact instances for its
    // lifetime.
    injectAnalytics(instance, analyticsProvider.get());
    injectSettings(instance, settingsProvider);
    injectDispatcher(instance, dispatcherProvider.get());
    injectOfflineChecker(instance, offlineCheckerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the analytics field, which trackOpen checks for null before use.
   */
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

  /**
   * Writes the dispatcher field, which the fragment binds into its layout.
   */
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
