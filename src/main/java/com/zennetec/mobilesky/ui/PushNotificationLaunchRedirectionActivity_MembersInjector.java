/*
 * Fills the five dependency fields of PushNotificationLaunchRedirectionActivity by direct
 * assignment. injectMembers resolves four of its providers once, at injection time. It hands the
 * analytics provider over unresolved, so the activity fetches its tracker each time it logs. Each
 * static inject method sets exactly one field, so a single field can be set without an injector
 * instance.
 */
package com.zennetec.mobilesky.ui;

import androidx.core.app.NotificationManagerCompat;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import app.analytics.consent.AppseePreferencesPresenter;
import app.data2.SdkManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotificationLaunchRedirectionActivity_MembersInjector implements MembersInjector<PushNotificationLaunchRedirectionActivity> {
  private final Provider<AnalyticsTracker> analyticsProviderProvider;
  private final Provider<AppseePreferencesPresenter> redirectionLoaderProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<SdkManager> authManagerProvider;

  /**
   * Stores the providers; nothing is resolved until injectMembers runs.
   */
  public PushNotificationLaunchRedirectionActivity_MembersInjector(Provider<AnalyticsTracker> analyticsProviderProvider, Provider<AppseePreferencesPresenter> redirectionLoaderProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<PinManager> pinManagerProvider, Provider<SdkManager> authManagerProvider) {
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.redirectionLoaderProvider = redirectionLoaderProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PushNotificationLaunchRedirectionActivity> create(Provider<AnalyticsTracker> analyticsProviderProvider, Provider<AppseePreferencesPresenter> redirectionLoaderProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<PinManager> pinManagerProvider, Provider<SdkManager> authManagerProvider) {
    return new PushNotificationLaunchRedirectionActivity_MembersInjector(analyticsProviderProvider, redirectionLoaderProvider, notificationManagerProvider, pinManagerProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(PushNotificationLaunchRedirectionActivity instance) {
    // The provider itself is stored, not its value.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    // These four are resolved here, so the activity holds the instances obtained at this moment.
    injectRedirectionLoader(instance, redirectionLoaderProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectPinManager(instance, pinManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Plain assignment with no null check; a null provider fails only when the activity calls get()
   * on it.
   */
  public static void injectAnalyticsProvider(PushNotificationLaunchRedirectionActivity instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectRedirectionLoader(PushNotificationLaunchRedirectionActivity instance,
      AppseePreferencesPresenter redirectionLoader) {
    instance.redirectionLoader = redirectionLoader;
  }

  public static void injectNotificationManager(PushNotificationLaunchRedirectionActivity instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectPinManager(PushNotificationLaunchRedirectionActivity instance,
      PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectAuthManager(PushNotificationLaunchRedirectionActivity instance,
      SdkManager authManager) {
    instance.authManager = authManager;
  }
}
