/*
 * Dagger factory that builds a new OfflineWriteBackManager on each get call. Nine of its ten
 * providers are resolved at that moment, and the ApiVersion provider is passed through as is.
 * create wraps the providers in a new factory, and newInstance calls the manager's constructor
 * directly.
 */
package app.offline3;

import android.content.res.Resources;

import com.google.gson.Gson;

import app.rest.tracking.ApiVersion;

import app.scripts.MobileScriptApi;

import app.model.WidgetDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineWriteBackManagerFactory implements Factory<OfflineWriteBackManager> {

  private final Provider<OfflineRepository> cachePrefsProvider;

  /**
   * Resolved into the OfflineScriptExecutor argument, which the manager keeps as cacheRepository
   * and uses to run write back scripts.
   */
  private final Provider<OfflineScriptExecutor> scriptExecutorProvider;

  /**
   * Resolved into the WriteBackActionRunner that handles V2 submissions.
   */
  private final Provider<WriteBackActionRunner> actionRunnerProvider;

  /**
   * Resolved into the WidgetDataSource that the manager uses as its outbox.
   */
  private final Provider<WidgetDataSource> syncManagerProvider;

  private final Provider<app.config.AppConfig> refreshClientProvider;

  private final Provider<WriteBackActionProcessor> writeBackStoreProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MobileScriptApi> serviceContextProvider;

  /**
   * The one provider that is not resolved in get, so the manager reads the ApiVersion on each
   * submitActionWithAlert call rather than once at construction.
   */
  private final Provider<ApiVersion> sessionStateProvider;

  public OfflineWriteBackManagerFactory(
      Provider<OfflineRepository> cachePrefsProvider,
      Provider<OfflineScriptExecutor> scriptExecutorProvider,
      Provider<WriteBackActionRunner> actionRunnerProvider,
      Provider<WidgetDataSource> syncManagerProvider,
      Provider<app.config.AppConfig> refreshClientProvider,
      Provider<WriteBackActionProcessor> writeBackStoreProvider,
      Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider,
      Provider<MobileScriptApi> serviceContextProvider,
      Provider<ApiVersion> sessionStateProvider) {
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

  @Override
  public OfflineWriteBackManager get() {
    // Arguments must follow the manager constructor's order: repository, script executor, runner,
    // outbox, config, processor, resources, Gson, script API, then the ApiVersion provider.
    // Several parameter names differ from the field names here, so the order is what must match.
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

  /**
   * Wraps all ten providers in a new factory; none is resolved until get.
   */
  public static OfflineWriteBackManagerFactory create(
      Provider<OfflineRepository> cachePrefsProvider,
      Provider<OfflineScriptExecutor> scriptExecutorProvider,
      Provider<WriteBackActionRunner> actionRunnerProvider,
      Provider<WidgetDataSource> syncManagerProvider,
      Provider<app.config.AppConfig> refreshClientProvider,
      Provider<WriteBackActionProcessor> writeBackStoreProvider,
      Provider<Resources> resourcesProvider,
      Provider<Gson> gsonProvider,
      Provider<MobileScriptApi> serviceContextProvider,
      Provider<ApiVersion> sessionStateProvider) {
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
   * Takes already resolved dependencies except the ApiVersion provider, which stays a Provider
   * because the manager reads it later.
   */
  public static OfflineWriteBackManager newInstance(
      OfflineRepository cachePrefs,
      OfflineScriptExecutor cacheRepository,
      WriteBackActionRunner actionStore,
      WidgetDataSource syncManager,
      app.config.AppConfig refreshClient,
      WriteBackActionProcessor writeBackStore,
      Resources resources,
      Gson gson,
      MobileScriptApi serviceContext,
      Provider<ApiVersion> sessionState) {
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
