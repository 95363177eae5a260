package app.offline3;

import app.storage.PreferencesProvider;

/**
 * Creates a new OfflineCachePrefs from the PreferencesProvider on every get() call. Nothing is
 * cached in this factory.
 */
public final class OfflineCachePrefsFactory implements mn.e<OfflineCachePrefs> {

  private final yo.a<PreferencesProvider> contextProvider;

  public OfflineCachePrefsFactory(yo.a<PreferencesProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineCachePrefs get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineCachePrefsFactory create(yo.a<PreferencesProvider> contextProvider) {
    return new OfflineCachePrefsFactory(contextProvider);
  }

  public static OfflineCachePrefs newInstance(PreferencesProvider context) {
    return new OfflineCachePrefs(context);
  }
}
