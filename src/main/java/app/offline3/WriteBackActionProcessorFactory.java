package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;

import app.data2.RestClient;
import app.data2.ServiceNowManager;
import app.storage.FileStore;

/**
 * Builds a new WriteBackActionProcessor on each get().
 */
public final class WriteBackActionProcessorFactory implements mn.e<WriteBackActionProcessor> {
  private final yo.a<OfflineWriteBackActionsDatabase> databaseProvider;

  private final yo.a<RestClient> restClientProvider;

  private final yo.a<FileStore> fileStoreProvider;

  private final yo.a<Gson> gsonProvider;

  private final yo.a<OutboxManager> sessionProvider;

  private final yo.a<ServiceNowManager> syncClientProvider;

  public WriteBackActionProcessorFactory(
          yo.a<OfflineWriteBackActionsDatabase> databaseProvider,
          yo.a<RestClient> restClientProvider, yo.a<FileStore> fileStoreProvider,
          yo.a<Gson> gsonProvider, yo.a<OutboxManager> sessionProvider,
          yo.a<ServiceNowManager> syncClientProvider) {
    this.databaseProvider = databaseProvider;
    this.restClientProvider = restClientProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.syncClientProvider = syncClientProvider;
  }

  public static WriteBackActionProcessorFactory create(yo.a<OfflineWriteBackActionsDatabase> databaseProvider,
                                                       yo.a<RestClient> restClientProvider, yo.a<FileStore> fileStoreProvider,
                                                       yo.a<Gson> gsonProvider, yo.a<OutboxManager> sessionProvider,
                                                       yo.a<ServiceNowManager> syncClientProvider) {
    return new WriteBackActionProcessorFactory(databaseProvider, restClientProvider, fileStoreProvider, gsonProvider, sessionProvider, syncClientProvider);
  }

  public static WriteBackActionProcessor newInstance(OfflineWriteBackActionsDatabase db,
      RestClient restClient, FileStore fileStore, Gson gson, yo.a<OutboxManager> session, yo.a<ServiceNowManager> syncProvider) {
    return new WriteBackActionProcessor(db, restClient, fileStore, gson, session, syncProvider);
  }

  @Override
  public WriteBackActionProcessor get() {
    // The database, REST client, file store and Gson are resolved now. The session and
    // sync-manager providers are passed on unresolved, and the processor calls get() on them only
    // while it handles a result, so those objects need not exist when the processor is built.
    return newInstance(databaseProvider.get(), restClientProvider.get(), fileStoreProvider.get(), gsonProvider.get(), sessionProvider, syncClientProvider);
  }
}
