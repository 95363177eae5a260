package app.offline3;

import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;

import app.storage.PreferencesProvider;

public final class OfflineRequestFactory implements mn.e<OfflineUserPrefs> {

  private final yo.a<PreferencesProvider> contextProvider;

  private final yo.a<UserRepository> propertiesProvider;

  private final yo.a<DurationLabels> flagsProvider;

  public OfflineRequestFactory(
      yo.a<PreferencesProvider> contextProvider,
      yo.a<UserRepository> propertiesProvider,
      yo.a<DurationLabels> flagsProvider) {
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
    this.flagsProvider = flagsProvider;
  }

  /**
   * The context and user repository are resolved now. The DurationLabels provider is passed on
   * unresolved, so OfflineUserPrefs receives the provider itself.
   */
  @Override
  public OfflineUserPrefs get() {
    return newInstance(contextProvider.get(), propertiesProvider.get(), flagsProvider);
  }

  public static OfflineRequestFactory create(
      yo.a<PreferencesProvider> contextProvider,
      yo.a<UserRepository> propertiesProvider,
      yo.a<DurationLabels> flagsProvider) {
    return new OfflineRequestFactory(contextProvider, propertiesProvider, flagsProvider);
  }

  public static OfflineUserPrefs newInstance(
      PreferencesProvider context,
      UserRepository properties,
      yo.a<DurationLabels> flagsProvider) {
    return new OfflineUserPrefs(context, properties, flagsProvider);
  }
}
