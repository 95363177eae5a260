/*
 * Dagger factory that builds a new SyncStateManager on each get call, resolving the
 * PreferencesProvider provider at that moment.
 */
package app.offline3;

import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineDbFactory implements Factory<SyncStateManager> {

  private final Provider<PreferencesProvider> contextProvider;

  public OfflineDbFactory(Provider<PreferencesProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncStateManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the provider in a new factory; the provider is resolved only in get.
   */
  public static OfflineDbFactory create(Provider<PreferencesProvider> contextProvider) {
    return new OfflineDbFactory(contextProvider);
  }

  public static SyncStateManager newInstance(PreferencesProvider context) {
    return new SyncStateManager(context);
  }
}
