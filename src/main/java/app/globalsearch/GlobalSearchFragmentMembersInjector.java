/*
 * Dagger members injector that fills seven fields of a GlobalSearchFragment from seven providers.
 * injectMembers opens each provider once per call and passes the value to a static helper that
 * assigns one field. The AnalyticsTracker provider is the exception: it is stored as the Provider
 * itself, not opened. The static helpers can also be called on their own to set a single field
 * without building the injector. They write the fields directly, so those fields must not be
 * private to the fragment.
 */
package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;

import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;

import dagger.MembersInjector;

import permission.PermissionController;

import javax.inject.Provider;

public final class GlobalSearchFragmentMembersInjector implements MembersInjector<GlobalSearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AnalyticsTracker> appseeTrackerProvider;
  private final Provider<EventTracker> analyticsProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ReleaseFamily> apiVersionProvider;
  private final Provider<PermissionController> permissionHelperProvider;
  private final Provider<SearchEditTextPadder> searchPaddingManagerProvider;

  public GlobalSearchFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AnalyticsTracker> appseeTrackerProvider, Provider<EventTracker> analyticsProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ReleaseFamily> apiVersionProvider, Provider<PermissionController> permissionHelperProvider, Provider<SearchEditTextPadder> searchPaddingManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appseeTrackerProvider = appseeTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.apiVersionProvider = apiVersionProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.searchPaddingManagerProvider = searchPaddingManagerProvider;
  }

  /**
   * Returns a new injector on every call, holding the same providers in the same order as the
   * constructor; nothing is cached.
   */
  public static MembersInjector<GlobalSearchFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AnalyticsTracker> appseeTrackerProvider, Provider<EventTracker> analyticsProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ReleaseFamily> apiVersionProvider, Provider<PermissionController> permissionHelperProvider, Provider<SearchEditTextPadder> searchPaddingManagerProvider) {
    return new GlobalSearchFragmentMembersInjector(viewModelFactoryProvider, appseeTrackerProvider, analyticsProvider, themeColorsProvider, apiVersionProvider, permissionHelperProvider, searchPaddingManagerProvider);
  }

  @Override
  public void injectMembers(GlobalSearchFragment instance) {
    // Each get() here runs on every injectMembers call; whether two fragments share an object or
    // get separate ones depends on how each provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // No get() on this line, so no AnalyticsTracker is built during injection; the provider object
    // itself is handed over.
    injectAppseeTracker(instance, appseeTrackerProvider);
    injectAnalytics(instance, analyticsProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectApiVersion(instance, apiVersionProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectSearchPaddingManager(instance, searchPaddingManagerProvider.get());
  }


  /**
   * Plain assignment with no null check; a null factory is stored as is.
   */
  public static void injectViewModelFactory(GlobalSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the Provider<AnalyticsTracker> object rather than a tracker; the fragment reaches the
   * tracker via get().
   */
  public static void injectAppseeTracker(GlobalSearchFragment instance,
      Provider<AnalyticsTracker> appseeTracker) {
    instance.appseeAnalyticsTracker = appseeTracker;
  }

  public static void injectAnalytics(GlobalSearchFragment instance, EventTracker eventTracker) {
    // The EventTracker is written to the fragment field named host.
    instance.host = eventTracker;
  }

  public static void injectThemeColors(GlobalSearchFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectApiVersion(GlobalSearchFragment instance, ReleaseFamily apiVersion) {
    // The ReleaseFamily value is written to the field apiVersion.
    instance.apiVersion = apiVersion;
  }

  public static void injectPermissionHelper(GlobalSearchFragment instance,
      PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * A SearchEditTextPadder instance is stored in the field named searchPaddingManager.
   */
  public static void injectSearchPaddingManager(GlobalSearchFragment instance,
      SearchEditTextPadder searchPaddingManager) {
    instance.searchPaddingManager = searchPaddingManager;
  }
}
