package app.deeplink;

import app.analytics.consent.AppseePreferencesPresenter;
import app.data2.ServiceNowManager;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that write fields of the activity directly. Each overwrites whatever value the
 * field held before.
 */
public final class DeepLinkLaunchRedirectionActivityMembersInjector implements MembersInjector<DeepLinkLaunchRedirectionActivity> {
  /**
   * Stores the tracker provider itself, so the activity resolves the tracker each time it asks for
   * it.
   */
  public static void injectAnalytics(DeepLinkLaunchRedirectionActivity instance,
      Provider<AnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectPreferences(DeepLinkLaunchRedirectionActivity instance,
      AppseePreferencesPresenter appseePreferencesPresenter) {
    instance.appseePreferencesPresenter = appseePreferencesPresenter;
  }

  /**
   * Writes deepLinkParamsDecoder. Pick setters by parameter type, since the method names do not
   * name the fields.
   */
  public static void injectNavigator(DeepLinkLaunchRedirectionActivity instance,
      DeepLinkParamsParser deepLinkParamsDecoder) {
    instance.deepLinkParamsDecoder = deepLinkParamsDecoder;
  }

  public static void injectRouter(DeepLinkLaunchRedirectionActivity instance,
      ServiceNowManager serviceNow) {
    instance.serviceNow = serviceNow;
  }
}
