/*
 * Dagger factory that builds a new FavoriteStore on each get() from a resolved SdkManager,
 * PreferencesProvider and PerformanceTraceDispatcher. create() keeps only the providers, and
 * newInstance bypasses them for callers that already hold the values.
 */
package app.content;

import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.storage.PreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory<FavoriteStore> {
  private final Provider<SdkManager> restClient;

  private final Provider<PreferencesProvider> dataStore;

  private final Provider<PerformanceTraceDispatcher> settingsStore;

  public SessionRepositoryFactory(
      Provider<SdkManager> restClient,
      Provider<PreferencesProvider> dataStore,
      Provider<PerformanceTraceDispatcher> settingsStore) {
    this.restClient = restClient;
    this.dataStore = dataStore;
    this.settingsStore = settingsStore;
  }

  public static SessionRepositoryFactory create(
      Provider<SdkManager> restClient,
      Provider<PreferencesProvider> dataStore,
      Provider<PerformanceTraceDispatcher> settingsStore) {
    return new SessionRepositoryFactory(restClient, dataStore, settingsStore);
  }

  public static FavoriteStore newInstance(
      SdkManager restClient, PreferencesProvider dataStore,
      PerformanceTraceDispatcher settingsStore) {
    return new FavoriteStore(restClient, dataStore, settingsStore);
  }

  @Override
  public FavoriteStore get() {
    // Nothing is cached, so each call makes a separate store; whether two stores share an
    // SdkManager depends on how that binding is scoped.
    return newInstance(restClient.get(), dataStore.get(), settingsStore.get());
  }
}
