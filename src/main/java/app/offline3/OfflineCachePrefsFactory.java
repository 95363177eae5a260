/*
 * Dagger factory that builds a new OfflineCachePrefs on each get call. The PreferencesProvider
 * provider is resolved at that moment and passed to the constructor.
 */
package app.offline3;

import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineCachePrefsFactory implements Factory<OfflineCachePrefs> {

  private final Provider<PreferencesProvider> contextProvider;

  public OfflineCachePrefsFactory(Provider<PreferencesProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineCachePrefs get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory; nothing is resolved yet.
   */
  public static OfflineCachePrefsFactory create(Provider<PreferencesProvider> contextProvider) {
    return new OfflineCachePrefsFactory(contextProvider);
  }

  public static OfflineCachePrefs newInstance(PreferencesProvider context) {
    return new OfflineCachePrefs(context);
  }
}
