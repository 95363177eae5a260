/*
 * Builds EventTracker instances for Dagger, but not every dependency is resolved in the same way.
 * The sink and authentication providers are passed through unresolved, so EventTracker calls get()
 * on them each time it builds an event or checks authorization. The user repository is wrapped in
 * a lazy holder: it is fetched on first use and then reused. All other dependencies are resolved
 * once, when get() runs.
 */
package com.zennetec.sdk.analytics;

import android.content.res.Resources;

import app.data2.ClientSession;
import app.device.GeolocationSettings;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<EventTracker> {
  /**
   * Passed to EventTracker as is, not resolved, so the sink is looked up per event in
   * newEventBuilder.
   */
  private final Provider<AnalyticsEventTracker> trackerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Wrapped by DoubleCheck.lazy in get(), so the repository is first requested when EventTracker
   * first checks the user.
   */
  private final Provider<UserRepository> userProvider;

  private final Provider<GeolocationSettings> deviceInfoProvider;

  private final Provider<AnalyticsPrefs> firstLaunchStoreProvider;

  private final Provider<ClientSession> connectivityProvider;

  private final Provider<SearchAnalyticsTracker> recordSinkProvider;

  /**
   * Also passed through unresolved, so logSessionStart and logSessionEnd read the current
   * authorization on each call.
   */
  private final Provider<AuthenticationManager> authProvider;

  private final Provider<AnalyticsTracker> managerProvider;

  public EventTrackerFactory(Provider<AnalyticsEventTracker> trackerProvider,
      Provider<Resources> resourcesProvider, Provider<UserRepository> userProvider,
      Provider<GeolocationSettings> deviceInfoProvider,
      Provider<AnalyticsPrefs> firstLaunchStoreProvider,
      Provider<ClientSession> connectivityProvider,
      Provider<SearchAnalyticsTracker> recordSinkProvider,
      Provider<AuthenticationManager> authProvider, Provider<AnalyticsTracker> managerProvider) {
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.userProvider = userProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.firstLaunchStoreProvider = firstLaunchStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.recordSinkProvider = recordSinkProvider;
    this.authProvider = authProvider;
    this.managerProvider = managerProvider;
  }

  public static EventTrackerFactory create(Provider<AnalyticsEventTracker> trackerProvider,
      Provider<Resources> resourcesProvider, Provider<UserRepository> userProvider,
      Provider<GeolocationSettings> deviceInfoProvider,
      Provider<AnalyticsPrefs> firstLaunchStoreProvider,
      Provider<ClientSession> connectivityProvider,
      Provider<SearchAnalyticsTracker> recordSinkProvider,
      Provider<AuthenticationManager> authProvider, Provider<AnalyticsTracker> managerProvider) {
    return new EventTrackerFactory(trackerProvider, resourcesProvider, userProvider, deviceInfoProvider, firstLaunchStoreProvider, connectivityProvider, recordSinkProvider, authProvider, managerProvider);
  }

  /**
   * Takes Provider and Lazy parameters where EventTracker needs late lookup, and plain values
   * elsewhere.
   */
  public static EventTracker newInstance(Provider<AnalyticsEventTracker> sinkProvider,
      Resources resources, Lazy<UserRepository> userProvider, GeolocationSettings deviceInfo,
      AnalyticsPrefs firstLaunchStore, ClientSession connectivity,
      SearchAnalyticsTracker recordSink, Provider<AuthenticationManager> authProvider,
      AnalyticsTracker analyticsManager) {
    return new EventTracker(sinkProvider, resources, userProvider, deviceInfo, firstLaunchStore, connectivity, recordSink, authProvider, analyticsManager);
  }

  /**
   * Each call creates a new Lazy wrapper, so the cached user repository is shared only within one
   * EventTracker, not across trackers.
   */
  @Override
  public EventTracker get() {
    return newInstance(trackerProvider, resourcesProvider.get(), DoubleCheck.lazy(userProvider), deviceInfoProvider.get(), firstLaunchStoreProvider.get(), connectivityProvider.get(), recordSinkProvider.get(), authProvider, managerProvider.get());
  }
}
