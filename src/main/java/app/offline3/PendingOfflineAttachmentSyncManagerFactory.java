package app.offline3;

import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;

import com.zennetec.sdk.offline.db.OfflineDatabase;

import app.data2.RestClient;

import app.data2.ServiceNowManager;

import app.storage.FileStore;

/**
 * Each get() call builds a new PendingOfflineAttachmentSyncManager from the current values of the
 * five providers.
 */
public final class PendingOfflineAttachmentSyncManagerFactory
    implements mn.e<PendingOfflineAttachmentSyncManager> {

  private final yo.a<OfflineDatabase> databaseProvider;

  private final yo.a<RestClient> apiProvider;

  private final yo.a<AttachmentDownloader> sessionProvider;

  private final yo.a<FileStore> settingsProvider;

  private final yo.a<ServiceNowManager> downloaderProvider;

  public PendingOfflineAttachmentSyncManagerFactory(
      yo.a<OfflineDatabase> databaseProvider,
      yo.a<RestClient> apiProvider,
      yo.a<AttachmentDownloader> sessionProvider,
      yo.a<FileStore> settingsProvider,
      yo.a<ServiceNowManager> downloaderProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.downloaderProvider = downloaderProvider;
  }

  /**
   * Providers are resolved in constructor order: database, REST client, attachment downloader,
   * file store, ServiceNowManager. This order must match the parameters of newInstance.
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

  public static PendingOfflineAttachmentSyncManagerFactory create(
      yo.a<OfflineDatabase> databaseProvider,
      yo.a<RestClient> apiProvider,
      yo.a<AttachmentDownloader> sessionProvider,
      yo.a<FileStore> settingsProvider,
      yo.a<ServiceNowManager> downloaderProvider) {
    return new PendingOfflineAttachmentSyncManagerFactory(
        databaseProvider, apiProvider, sessionProvider, settingsProvider, downloaderProvider);
  }

  /**
   * Builds the manager without providers. The argument order matches the
   * PendingOfflineAttachmentSyncManager constructor.
   */
  public static PendingOfflineAttachmentSyncManager newInstance(
      OfflineDatabase database,
      RestClient api,
      AttachmentDownloader session,
      FileStore settings,
      ServiceNowManager downloader) {
    return new PendingOfflineAttachmentSyncManager(database, api, session, settings, downloader);
  }
}
