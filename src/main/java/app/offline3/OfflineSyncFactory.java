/*
 * Dagger factory that builds a new OfflineReferenceListFactory on each get call from a resolved
 * MobileScriptApi and DocumentDataAdapter.
 */
package app.offline3;

import app.scripts.MobileScriptApi;

import app.data2.DocumentDataAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineSyncFactory implements Factory<OfflineReferenceListFactory> {

  private final Provider<MobileScriptApi> storeProvider;

  private final Provider<DocumentDataAdapter> settingsProvider;

  public OfflineSyncFactory(
      Provider<MobileScriptApi> storeProvider, Provider<DocumentDataAdapter> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OfflineReferenceListFactory get() {
    // Both providers are resolved on every get call, store first and then settings, matching the
    // constructor's parameter order.
    return newInstance(storeProvider.get(), settingsProvider.get());
  }

  /**
   * Wraps the two providers in a new factory without resolving either.
   */
  public static OfflineSyncFactory create(
      Provider<MobileScriptApi> storeProvider, Provider<DocumentDataAdapter> settingsProvider) {
    return new OfflineSyncFactory(storeProvider, settingsProvider);
  }

  public static OfflineReferenceListFactory newInstance(
      MobileScriptApi store, DocumentDataAdapter settings) {
    return new OfflineReferenceListFactory(store, settings);
  }
}
