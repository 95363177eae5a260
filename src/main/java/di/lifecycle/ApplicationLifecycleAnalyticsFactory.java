/*
 * Dagger factory that builds a new ApplicationLifecycleAnalytics per get() call. The
 * LifecycleOwner is resolved at call time, but the EventTracker provider itself is handed to the
 * constructor, so obtaining a tracker is left to ApplicationLifecycleAnalytics.
 */
package di.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.sdk.analytics.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationLifecycleAnalyticsFactory implements Factory<ApplicationLifecycleAnalytics> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<EventTracker> analyticsProvider;

  public ApplicationLifecycleAnalyticsFactory(Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<EventTracker> analyticsProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ApplicationLifecycleAnalyticsFactory create(
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<EventTracker> analyticsProvider) {
    return new ApplicationLifecycleAnalyticsFactory(lifecycleOwnerProvider, analyticsProvider);
  }

  /**
   * A caller building this by hand must pass the provider, not a tracker; newInstance forwards it
   * unchanged.
   */
  public static ApplicationLifecycleAnalytics newInstance(LifecycleOwner lifecycleOwner,
      Provider<EventTracker> analyticsProvider) {
    return new ApplicationLifecycleAnalytics(lifecycleOwner, analyticsProvider);
  }

  @Override
  public ApplicationLifecycleAnalytics get() {
    return newInstance(lifecycleOwnerProvider.get(), analyticsProvider);
  }
}
