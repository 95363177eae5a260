package app.content;

import app.data2.ServiceNowManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.storage.PreferencesProvider;

import mn.e;

import yo.a;

/**
 * Creates a new FavoriteStore each time get() runs. The factory itself holds only the three
 * dependency wrappers.
 */
public final class SessionRepositoryFactory implements e<FavoriteStore> {
  private final a<ServiceNowManager> restClient;

  private final a<PreferencesProvider> dataStore;

  private final a<PerformanceTraceDispatcher> settingsStore;

  public SessionRepositoryFactory(
      a<ServiceNowManager> restClient,
      a<PreferencesProvider> dataStore,
      a<PerformanceTraceDispatcher> settingsStore) {
    this.restClient = restClient;
    this.dataStore = dataStore;
    this.settingsStore = settingsStore;
  }

  public static SessionRepositoryFactory create(
      a<ServiceNowManager> restClient,
      a<PreferencesProvider> dataStore,
      a<PerformanceTraceDispatcher> settingsStore) {
    return new SessionRepositoryFactory(restClient, dataStore, settingsStore);
  }

  public static FavoriteStore newInstance(
      ServiceNowManager restClient, PreferencesProvider dataStore,
      PerformanceTraceDispatcher settingsStore) {
    return new FavoriteStore(restClient, dataStore, settingsStore);
  }

  @Override
  public FavoriteStore get() {
    // All three dependencies are resolved at this moment and passed in constructor order.
    return newInstance(restClient.get(), dataStore.get(), settingsStore.get());
  }
}
