/*
 * Dagger factory that builds an AttachmentUploader from eight providers. get() resolves the
 * router, file store, offline-mode manager and Context on each call. It passes the sync service,
 * REST client, repository and SDK manager providers through unresolved, so the uploader decides
 * when to fetch those. create and createPresenter are static entry points that need no factory
 * instance.
 */
package app.upload;

import android.content.Context;

import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.offline3.AttachmentSyncService;
import app.storage.FileStore;

import com.zennetec.mobilesky.repository.DocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentPresenterProvider implements Factory<AttachmentUploader> {
  private final Provider<AttachmentActionRouter> settings;

  private final Provider<FileStore> formatter;

  private final Provider<OfflineModeManager> connectivity;

  private final Provider<AttachmentSyncService> pageLoader;

  private final Provider<RestClient> cacheStore;

  private final Provider<Context> context;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<SdkManager> session;

  public DocumentPresenterProvider(Provider<AttachmentActionRouter> settings,
      Provider<FileStore> formatter, Provider<OfflineModeManager> connectivity,
      Provider<AttachmentSyncService> pageLoader, Provider<RestClient> cacheStore,
      Provider<Context> context, Provider<DocumentRepository> documentRepository,
      Provider<SdkManager> session) {
    this.settings = settings;
    this.formatter = formatter;
    this.connectivity = connectivity;
    this.pageLoader = pageLoader;
    this.cacheStore = cacheStore;
    this.context = context;
    this.documentRepository = documentRepository;
    this.session = session;
  }

  /**
   * Static wrapper over the constructor; it only stores the providers and resolves nothing until
   * get() is called.
   */
  public static DocumentPresenterProvider create(Provider<AttachmentActionRouter> settings,
      Provider<FileStore> formatter, Provider<OfflineModeManager> connectivity,
      Provider<AttachmentSyncService> pageLoader, Provider<RestClient> cacheStore,
      Provider<Context> context, Provider<DocumentRepository> documentRepository,
      Provider<SdkManager> session) {
    return new DocumentPresenterProvider(settings, formatter, connectivity, pageLoader, cacheStore, context, documentRepository, session);
  }

  /**
   * Builds an uploader from already resolved values plus four providers, so it can be called
   * directly without a provider graph; each call constructs a new instance.
   */
  public static AttachmentUploader createPresenter(AttachmentActionRouter settings,
      FileStore formatter, OfflineModeManager connectivity,
      Provider<AttachmentSyncService> pageLoader, Provider<RestClient> cacheStore, Context context,
      Provider<DocumentRepository> documentRepository, Provider<SdkManager> session) {
    return new AttachmentUploader(settings, formatter, connectivity, pageLoader, cacheStore, context, documentRepository, session);
  }

  @Override
  public AttachmentUploader get() {
    // Each call resolves the four providers again and constructs a new uploader, so whether
    // uploaders share those dependencies depends on how the providers are scoped.
    return createPresenter(settings.get(), formatter.get(), connectivity.get(), pageLoader, cacheStore, context.get(), documentRepository, session);
  }
}
