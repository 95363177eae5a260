/*
 * Dagger factory that builds a new WriteBackActionProcessor on each get call. The database, REST
 * client, file store and Gson are resolved at get time. The OutboxManager and SdkManager providers
 * are handed over unresolved, so the processor obtains those objects only when it uses them.
 */
package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;

import app.data2.RestClient;
import app.data2.SdkManager;
import app.storage.FileStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WriteBackActionProcessorFactory implements Factory<WriteBackActionProcessor> {
  private final Provider<OfflineWriteBackActionsDatabase> databaseProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Passed on to the processor as a Provider, not as a resolved OutboxManager.
   */
  private final Provider<OutboxManager> sessionProvider;

  private final Provider<SdkManager> syncClientProvider;

  public WriteBackActionProcessorFactory(
          Provider<OfflineWriteBackActionsDatabase> databaseProvider,
          Provider<RestClient> restClientProvider, Provider<FileStore> fileStoreProvider,
          Provider<Gson> gsonProvider, Provider<OutboxManager> sessionProvider,
          Provider<SdkManager> syncClientProvider) {
    this.databaseProvider = databaseProvider;
    this.restClientProvider = restClientProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.syncClientProvider = syncClientProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until get.
   */
  public static WriteBackActionProcessorFactory create(Provider<OfflineWriteBackActionsDatabase> databaseProvider,
                                                       Provider<RestClient> restClientProvider, Provider<FileStore> fileStoreProvider,
                                                       Provider<Gson> gsonProvider, Provider<OutboxManager> sessionProvider,
                                                       Provider<SdkManager> syncClientProvider) {
    return new WriteBackActionProcessorFactory(databaseProvider, restClientProvider, fileStoreProvider, gsonProvider, sessionProvider, syncClientProvider);
  }

  /**
   * Takes resolved objects except for the two providers, matching the processor's constructor.
   */
  public static WriteBackActionProcessor newInstance(OfflineWriteBackActionsDatabase db,
      RestClient restClient, FileStore fileStore, Gson gson, Provider<OutboxManager> session, Provider<SdkManager> syncProvider) {
    return new WriteBackActionProcessor(db, restClient, fileStore, gson, session, syncProvider);
  }

  @Override
  public WriteBackActionProcessor get() {
    // The processor reads writeBackActionsDao from this database once, in its constructor.
    return newInstance(databaseProvider.get(), restClientProvider.get(), fileStoreProvider.get(), gsonProvider.get(), sessionProvider, syncClientProvider);
  }
}
