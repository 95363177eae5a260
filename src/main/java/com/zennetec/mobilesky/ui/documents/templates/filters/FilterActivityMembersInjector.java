/*
 * Copies dependencies from seven providers into fields of a FilterActivity, as a Dagger members
 * injector. injectMembers runs the static setters in a fixed order and calls get() on each
 * provider once per injection. The analytics provider is the exception: it is stored as the
 * Provider itself, so the activity can fetch the tracker later. Each static setter can also be
 * called on its own. The target field names differ from the provider names; for example,
 * trackerProvider fills themeColors and navigationHelperProvider fills viewModelFactory.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import app.alerts.AlertMessageFormatter;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<AlertMessageFormatter> eventHelperProvider;

  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<TabManager> dynamicMenuHelperProvider;

  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<ThemeColors2> trackerProvider;

  private final Provider<ThemedActivityHelper> themeHelperProvider;

  private final Provider<ViewModelFactory> navigationHelperProvider;

  /**
   * Keeps the providers without resolving them. Nothing is fetched until injectMembers runs, so
   * one injector can serve many activity instances.
   */
  public FilterActivityMembersInjector(Provider<AlertMessageFormatter> eventHelperProvider,
      Provider<AnalyticsTracker> analyticsProviderProvider,
      Provider<TabManager> dynamicMenuHelperProvider,
      Provider<SecurityPolicy> securityPolicyProvider,
      Provider<ThemeColors2> trackerProvider,
      Provider<ThemedActivityHelper> themeHelperProvider,
      Provider<ViewModelFactory> navigationHelperProvider) {
    this.eventHelperProvider = eventHelperProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.dynamicMenuHelperProvider = dynamicMenuHelperProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.trackerProvider = trackerProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    injectEventHelper(instance, eventHelperProvider.get());
    // Passes the provider rather than its value, so no AnalyticsTracker is obtained here. The
    // activity decides when, and how often, to call get().
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectDynamicMenuHelper(instance, dynamicMenuHelperProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  public static void injectEventHelper(FilterActivity instance,
      AlertMessageFormatter eventHelper) {
    instance.alertMessageBuilder = eventHelper;
  }

  /**
   * Takes a Provider rather than a tracker, to match the type of the activity's analyticsProvider
   * field.
   */
  public static void injectAnalyticsProvider(FilterActivity instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectDynamicMenuHelper(FilterActivity instance,
      TabManager menuDestinationHelper) {
    instance.menuDestinationHelper = menuDestinationHelper;
  }

  public static void injectSecurityPolicy(FilterActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectTracker(FilterActivity instance, ThemeColors2 tracker) {
    instance.themeColors = tracker;
  }

  public static void injectThemeHelper(FilterActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectNavigationHelper(FilterActivity instance,
      ViewModelFactory navigationHelper) {
    instance.viewModelFactory = navigationHelper;
  }
}
