package com.zennetec.sdk.analytics;

import android.content.res.Resources;

import app.data2.ClientSession;
import app.device.GeolocationSettings;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;

import mn.d;
import mn.e;

/**
 * Each get() creates a new EventTracker, so an appId or sessionId set on one tracker is not seen
 * by another.
 */
public final class EventTrackerFactory implements e<EventTracker> {
  private final yo.a<AnalyticsEventTracker> trackerProvider;

  private final yo.a<Resources> resourcesProvider;

  private final yo.a<UserRepository> userProvider;

  private final yo.a<GeolocationSettings> deviceInfoProvider;

  private final yo.a<AnalyticsPrefs> firstLaunchStoreProvider;

  private final yo.a<ClientSession> connectivityProvider;

  private final yo.a<SearchAnalyticsTracker> recordSinkProvider;

  private final yo.a<AuthenticationManager> authProvider;

  private final yo.a<AnalyticsTracker> managerProvider;

  public EventTrackerFactory(yo.a<AnalyticsEventTracker> trackerProvider,
      yo.a<Resources> resourcesProvider, yo.a<UserRepository> userProvider,
      yo.a<GeolocationSettings> deviceInfoProvider,
      yo.a<AnalyticsPrefs> firstLaunchStoreProvider,
      yo.a<ClientSession> connectivityProvider,
      yo.a<SearchAnalyticsTracker> recordSinkProvider,
      yo.a<AuthenticationManager> authProvider, yo.a<AnalyticsTracker> managerProvider) {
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

  public static EventTrackerFactory create(yo.a<AnalyticsEventTracker> trackerProvider,
      yo.a<Resources> resourcesProvider, yo.a<UserRepository> userProvider,
      yo.a<GeolocationSettings> deviceInfoProvider,
      yo.a<AnalyticsPrefs> firstLaunchStoreProvider,
      yo.a<ClientSession> connectivityProvider,
      yo.a<SearchAnalyticsTracker> recordSinkProvider,
      yo.a<AuthenticationManager> authProvider, yo.a<AnalyticsTracker> managerProvider) {
    return new EventTrackerFactory(trackerProvider, resourcesProvider, userProvider, deviceInfoProvider, firstLaunchStoreProvider, connectivityProvider, recordSinkProvider, authProvider, managerProvider);
  }

  /**
   * Arguments are forwarded in the constructor's order. This can be called directly with
   * already-resolved values.
   */
  public static EventTracker newInstance(yo.a<AnalyticsEventTracker> sinkProvider,
      Resources resources, kn.a<UserRepository> userProvider, GeolocationSettings deviceInfo,
      AnalyticsPrefs firstLaunchStore, ClientSession connectivity,
      SearchAnalyticsTracker recordSink, yo.a<AuthenticationManager> authProvider,
      AnalyticsTracker analyticsManager) {
    return new EventTracker(sinkProvider, resources, userProvider, deviceInfo, firstLaunchStore, connectivity, recordSink, authProvider, analyticsManager);
  }

  @Override
  public EventTracker get() {
    // trackerProvider and authProvider are handed over unresolved, so the tracker calls get() on
    // them for each event or session check. userProvider goes through d.a, and the remaining
    // dependencies are resolved once here.
    return newInstance(trackerProvider, resourcesProvider.get(), d.a(userProvider), deviceInfoProvider.get(), firstLaunchStoreProvider.get(), connectivityProvider.get(), recordSinkProvider.get(), authProvider, managerProvider.get());
  }
}
