/*
 * Dagger factory for PendingOfflineAttachmentSyncManager. On each get call it resolves five
 * providers: offline database, REST client, attachment downloader, file store and SdkManager. It
 * passes them, through newInstance, to a new manager.
 */
package app.offline3;

import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;

import com.zennetec.sdk.offline.db.OfflineDatabase;

import app.data2.RestClient;

import app.data2.SdkManager;

import app.storage.FileStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PendingOfflineAttachmentSyncManagerFactory
    implements Factory<PendingOfflineAttachmentSyncManager> {

  private final Provider<OfflineDatabase> databaseProvider;

  /**
   * Holds the RestClient provider, resolved as the second constructor argument.
   */
  private final Provider<RestClient> apiProvider;

  /**
   * Holds the AttachmentDownloader provider, resolved as the third constructor argument.
   */
  private final Provider<AttachmentDownloader> sessionProvider;

  private final Provider<FileStore> settingsProvider;

  /**
   * Holds the SdkManager provider, resolved as the last constructor argument.
   */
  private final Provider<SdkManager> downloaderProvider;

  public PendingOfflineAttachmentSyncManagerFactory(
      Provider<OfflineDatabase> databaseProvider,
      Provider<RestClient> apiProvider,
      Provider<AttachmentDownloader> sessionProvider,
      Provider<FileStore> settingsProvider,
      Provider<SdkManager> downloaderProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.downloaderProvider = downloaderProvider;
  }

  /**
   * Providers are resolved in constructor order: database, REST client, attachment downloader,
   * file store, SdkManager. This order must match the parameters of newInstance.
   */
  @Override
  public PendingOfflineAttachmentSyncManager get() {
    return newInstance(
        databaseProvider.get(),
        apiProvider.get(),
        sessionProvider.get(),
        settingsProvider.get(),
        downloaderProvider.get());
  }

  /**
   * Wraps the five providers in a new factory; nothing is resolved until get.
   */
  public static PendingOfflineAttachmentSyncManagerFactory create(
      Provider<OfflineDatabase> databaseProvider,
      Provider<RestClient> apiProvider,
      Provider<AttachmentDownloader> sessionProvider,
      Provider<FileStore> settingsProvider,
      Provider<SdkManager> downloaderProvider) {
    return new PendingOfflineAttachmentSyncManagerFactory(
        databaseProvider, apiProvider, sessionProvider, settingsProvider, downloaderProvider);
  }

  /**
   * Takes already resolved dependencies, for callers that do not go through the providers.
   */
  public static PendingOfflineAttachmentSyncManager newInstance(
      OfflineDatabase database,
      RestClient api,
      AttachmentDownloader session,
      FileStore settings,
      SdkManager downloader) {
    return new PendingOfflineAttachmentSyncManager(database, api, session, settings, downloader);
  }
}
