package app.notifications2;

import app.injection.NotificationSettingsRepository;
import app.notification.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a fresh NotificationCategoriesViewModel, so any sharing depends on how the
 * caller holds the result.
 */
public final class ViewModelProvider2 implements Factory<NotificationCategoriesViewModel> {
  private final Provider<NotificationSettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ViewModelProvider2(
      Provider<NotificationSettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ViewModelProvider2 create(
      Provider<NotificationSettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ViewModelProvider2(settingsRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static NotificationCategoriesViewModel newInstance(
      NotificationSettingsRepository settingsRepository, AnalyticsTracker analyticsTracker) {
    return new NotificationCategoriesViewModel(settingsRepository, analyticsTracker);
  }

  @Override
  public NotificationCategoriesViewModel get() {
    return newInstance(settingsRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
