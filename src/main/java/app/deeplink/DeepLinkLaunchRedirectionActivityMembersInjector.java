/*
 * Sets four fields on an already created DeepLinkLaunchRedirectionActivity. injectMembers writes
 * them in order: analytics, preferences, navigator, router. The analytics field receives the
 * provider itself rather than a tracker, so the activity obtains an AnalyticsTracker only when it
 * calls get() on that field; the other three are resolved during injection.
 */
package app.deeplink;

import app.analytics.consent.AppseePreferencesPresenter;
import app.data2.SdkManager;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkLaunchRedirectionActivityMembersInjector implements MembersInjector<DeepLinkLaunchRedirectionActivity> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AppseePreferencesPresenter> preferencesProvider;
  /**
   * Typed DeepLinkParamsParser despite its name; GsonFactory is one factory in this package that
   * produces that type.
   */
  private final Provider<DeepLinkParamsParser> navigatorProvider;
  private final Provider<SdkManager> routerProvider;

  public DeepLinkLaunchRedirectionActivityMembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<AppseePreferencesPresenter> preferencesProvider, Provider<DeepLinkParamsParser> navigatorProvider, Provider<SdkManager> routerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<DeepLinkLaunchRedirectionActivity> create(Provider<AnalyticsTracker> analyticsProvider, Provider<AppseePreferencesPresenter> preferencesProvider, Provider<DeepLinkParamsParser> navigatorProvider, Provider<SdkManager> routerProvider) {
    return new DeepLinkLaunchRedirectionActivityMembersInjector(analyticsProvider, preferencesProvider, navigatorProvider, routerProvider);
  }

  @Override
  public void injectMembers(DeepLinkLaunchRedirectionActivity instance) {
    // No get() here, unlike the next three lines; changing this to analyticsProvider.get() would
    // not compile, because injectAnalytics takes a Provider.
    injectAnalytics(instance, analyticsProvider);
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectAnalytics(DeepLinkLaunchRedirectionActivity instance,
      Provider<AnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectPreferences(DeepLinkLaunchRedirectionActivity instance,
      AppseePreferencesPresenter appseePreferencesPresenter) {
    instance.appseePreferencesActivityPresenter = appseePreferencesPresenter;
  }

  /**
   * Writes the parser into the activity's deepLinkParamsDecoder field.
   */
  public static void injectNavigator(DeepLinkLaunchRedirectionActivity instance,
      DeepLinkParamsParser deepLinkParamsDecoder) {
    instance.deepLinkParamsDecoder = deepLinkParamsDecoder;
  }

  /**
   * Writes the SdkManager into serviceNow, the same field name that
   * DeepLinkDestinationsMembersInjector.injectRouter fills on its own target.
   */
  public static void injectRouter(DeepLinkLaunchRedirectionActivity instance,
      SdkManager serviceNow) {
    instance.serviceNow = serviceNow;
  }
}
