package app.offline3;

import app.storage.PreferencesProvider;

/**
 * Builds a new SyncStateManager from the PreferencesProvider on every get() call.
 */
public final class OfflineDbFactory implements mn.e<SyncStateManager> {

  private final yo.a<PreferencesProvider> contextProvider;

  public OfflineDbFactory(yo.a<PreferencesProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncStateManager get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineDbFactory create(yo.a<PreferencesProvider> contextProvider) {
    return new OfflineDbFactory(contextProvider);
  }

  public static SyncStateManager newInstance(PreferencesProvider context) {
    return new SyncStateManager(context);
  }
}
