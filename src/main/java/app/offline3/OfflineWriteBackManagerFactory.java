package app.offline3;

import android.content.res.Resources;

import com.google.gson.Gson;

import app.actions.AppConfig;

import app.rest.tracking.SessionNotificationAdapter;

import app.scripts.MobileScriptApi;

import app.model.WidgetDataSource;

/**
 * Builds a new OfflineWriteBackManager on every get() call.
 */
public final class OfflineWriteBackManagerFactory implements mn.e<OfflineWriteBackManager> {

  private final yo.a<OfflineCacheManager> cachePrefsProvider;

  private final yo.a<OfflineScriptExecutor> scriptExecutorProvider;

  private final yo.a<WriteBackActionRunner> actionRunnerProvider;

  private final yo.a<WidgetDataSource> syncManagerProvider;

  private final yo.a<AppConfig> refreshClientProvider;

  private final yo.a<WriteBackActionProcessor> writeBackStoreProvider;

  private final yo.a<Resources> resourcesProvider;

  private final yo.a<Gson> gsonProvider;

  private final yo.a<MobileScriptApi> serviceContextProvider;

  private final yo.a<SessionNotificationAdapter> sessionStateProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public OfflineWriteBackManagerFactory(
      yo.a<OfflineCacheManager> cachePrefsProvider,
      yo.a<OfflineScriptExecutor> scriptExecutorProvider,
      yo.a<WriteBackActionRunner> actionRunnerProvider,
      yo.a<WidgetDataSource> syncManagerProvider,
      yo.a<AppConfig> refreshClientProvider,
      yo.a<WriteBackActionProcessor> writeBackStoreProvider,
      yo.a<Resources> resourcesProvider,
      yo.a<Gson> gsonProvider,
      yo.a<MobileScriptApi> serviceContextProvider,
      yo.a<SessionNotificationAdapter> sessionStateProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
    this.scriptExecutorProvider = scriptExecutorProvider;
    this.actionRunnerProvider = actionRunnerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.refreshClientProvider = refreshClientProvider;
    this.writeBackStoreProvider = writeBackStoreProvider;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
    this.serviceContextProvider = serviceContextProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  /**
   * Every dependency except the session state is resolved here. The session state provider is
   * passed on so the manager reads the current value each time an action is submitted.
   */
  @Override
  public OfflineWriteBackManager get() {
    return newInstance(
        cachePrefsProvider.get(),
        scriptExecutorProvider.get(),
        actionRunnerProvider.get(),
        syncManagerProvider.get(),
        refreshClientProvider.get(),
        writeBackStoreProvider.get(),
        resourcesProvider.get(),
        gsonProvider.get(),
        serviceContextProvider.get(),
        sessionStateProvider);
  }

  public static OfflineWriteBackManagerFactory create(
      yo.a<OfflineCacheManager> cachePrefsProvider,
      yo.a<OfflineScriptExecutor> scriptExecutorProvider,
      yo.a<WriteBackActionRunner> actionRunnerProvider,
      yo.a<WidgetDataSource> syncManagerProvider,
      yo.a<AppConfig> refreshClientProvider,
      yo.a<WriteBackActionProcessor> writeBackStoreProvider,
      yo.a<Resources> resourcesProvider,
      yo.a<Gson> gsonProvider,
      yo.a<MobileScriptApi> serviceContextProvider,
      yo.a<SessionNotificationAdapter> sessionStateProvider) {
    return new OfflineWriteBackManagerFactory(
        cachePrefsProvider,
        scriptExecutorProvider,
        actionRunnerProvider,
        syncManagerProvider,
        refreshClientProvider,
        writeBackStoreProvider,
        resourcesProvider,
        gsonProvider,
        serviceContextProvider,
        sessionStateProvider);
  }

  /**
   * The ten positional parameters must stay in the same order as the OfflineWriteBackManager
   * constructor, with the cache manager first and the session state provider last.
   */
  public static OfflineWriteBackManager newInstance(
      OfflineCacheManager cachePrefs,
      OfflineScriptExecutor cacheRepository,
      WriteBackActionRunner actionStore,
      WidgetDataSource syncManager,
      AppConfig refreshClient,
      WriteBackActionProcessor writeBackStore,
      Resources resources,
      Gson gson,
      MobileScriptApi serviceContext,
      yo.a<SessionNotificationAdapter> sessionState) {
    return new OfflineWriteBackManager(
        cachePrefs,
        cacheRepository,
        actionStore,
        syncManager,
        refreshClient,
        writeBackStore,
        resources,
        gson,
        serviceContext,
        sessionState);
  }
}
