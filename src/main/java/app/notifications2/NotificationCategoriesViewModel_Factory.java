/*
 * Dagger factory for NotificationCategoriesViewModel, which takes a NotificationSettingsRepository
 * and an AnalyticsTracker. create stores the two providers. get() queries both on every call,
 * settings repository first, and passes the results to newInstance, which calls the constructor.
 * Code that already holds both dependencies can call newInstance directly and skip the providers.
 * Each get() returns a new view model instance.
 */
package app.notifications2;

import app.injection.NotificationSettingsRepository;
import app.notification.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCategoriesViewModel_Factory implements Factory<NotificationCategoriesViewModel> {
  private final Provider<NotificationSettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NotificationCategoriesViewModel_Factory(
      Provider<NotificationSettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static NotificationCategoriesViewModel_Factory create(
      Provider<NotificationSettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new NotificationCategoriesViewModel_Factory(settingsRepositoryProvider, analyticsTrackerProvider);
  }

  public static NotificationCategoriesViewModel newInstance(
      NotificationSettingsRepository settingsRepository, AnalyticsTracker analyticsTracker) {
    return new NotificationCategoriesViewModel(settingsRepository, analyticsTracker);
  }

  @Override
  public NotificationCategoriesViewModel get() {
    return newInstance(settingsRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
