package app.offline3;

import app.scripts.MobileScriptApi;

import app.data2.DocumentDataAdapter;

public final class OfflineSyncFactory implements mn.e<OfflineReferenceListFactory> {

  private final yo.a<MobileScriptApi> storeProvider;

  private final yo.a<DocumentDataAdapter> settingsProvider;

  public OfflineSyncFactory(
      yo.a<MobileScriptApi> storeProvider, yo.a<DocumentDataAdapter> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Builds a new OfflineReferenceListFactory from the script API and the document data adapter on
   * every get() call.
   */
  @Override
  public OfflineReferenceListFactory get() {
    return newInstance(storeProvider.get(), settingsProvider.get());
  }

  public static OfflineSyncFactory create(
      yo.a<MobileScriptApi> storeProvider, yo.a<DocumentDataAdapter> settingsProvider) {
    return new OfflineSyncFactory(storeProvider, settingsProvider);
  }

  public static OfflineReferenceListFactory newInstance(
      MobileScriptApi store, DocumentDataAdapter settings) {
    return new OfflineReferenceListFactory(store, settings);
  }
}
