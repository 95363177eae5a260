/*
 * Dagger factory for OfflineUserPrefs. On each get call it resolves the PreferencesProvider and
 * UserRepository providers, but passes the DurationLabels provider through unresolved.
 */
package app.offline3;

import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;

import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineRequestFactory implements Factory<OfflineUserPrefs> {

  private final Provider<PreferencesProvider> contextProvider;

  private final Provider<UserRepository> propertiesProvider;

  private final Provider<DurationLabels> flagsProvider;

  public OfflineRequestFactory(
      Provider<PreferencesProvider> contextProvider,
      Provider<UserRepository> propertiesProvider,
      Provider<DurationLabels> flagsProvider) {
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public OfflineUserPrefs get() {
    // flagsProvider is deliberately not resolved here, because newInstance takes the Provider
    // itself; calling get on it here would not match that signature.
    return newInstance(contextProvider.get(), propertiesProvider.get(), flagsProvider);
  }

  public static OfflineRequestFactory create(
      Provider<PreferencesProvider> contextProvider,
      Provider<UserRepository> propertiesProvider,
      Provider<DurationLabels> flagsProvider) {
    return new OfflineRequestFactory(contextProvider, propertiesProvider, flagsProvider);
  }

  /**
   * Lets a caller supply resolved preferences and user repository directly while still handing
   * over a DurationLabels provider.
   */
  public static OfflineUserPrefs newInstance(
      PreferencesProvider context,
      UserRepository properties,
      Provider<DurationLabels> flagsProvider) {
    return new OfflineUserPrefs(context, properties, flagsProvider);
  }
}
