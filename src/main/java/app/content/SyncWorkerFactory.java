/*
 * Dagger factory for ParameterUiRulesViewModel. Each get() builds a new view model and resolves
 * the ParameterDocumentViewModel, SdkManager, template transformer and Scheduler. The
 * DocumentUiRulesProcessor provider is handed over unresolved, so the view model obtains the
 * processor itself. newInstance keeps the same split, so a caller building by hand must still
 * supply a Provider for the second argument.
 */
package app.content;

import app.data2.SdkManager;
import app.rules.DocumentUiRulesProcessor;

import dagger.internal.Factory;

import app.quebec.QuebecParameterTemplateModelTransformer;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<ParameterUiRulesViewModel> {
  private final Provider<ParameterDocumentViewModel> documentSyncService;
  private final Provider<DocumentUiRulesProcessor> restClientProvider;
  private final Provider<SdkManager> restClient;
  private final Provider<QuebecParameterTemplateModelTransformer> cacheStore;
  /**
   * An RxJava Scheduler supplied through the graph; which scheduler it is depends on the binding.
   */
  private final Provider<Scheduler> scheduler;

  public SyncWorkerFactory(Provider<ParameterDocumentViewModel> documentSyncService,
      Provider<DocumentUiRulesProcessor> restClientProvider,
      Provider<SdkManager> restClient, Provider<QuebecParameterTemplateModelTransformer> cacheStore,
      Provider<Scheduler> scheduler) {
    this.documentSyncService = documentSyncService;
    this.restClientProvider = restClientProvider;
    this.restClient = restClient;
    this.cacheStore = cacheStore;
    this.scheduler = scheduler;
  }

  public static SyncWorkerFactory create(
      Provider<ParameterDocumentViewModel> documentSyncService,
      Provider<DocumentUiRulesProcessor> restClientProvider,
      Provider<SdkManager> restClient, Provider<QuebecParameterTemplateModelTransformer> cacheStore,
      Provider<Scheduler> scheduler) {
    return new SyncWorkerFactory(documentSyncService, restClientProvider, restClient, cacheStore,
        scheduler);
  }

  public static ParameterUiRulesViewModel newInstance(
      ParameterDocumentViewModel documentSyncService,
      Provider<DocumentUiRulesProcessor> restClientProvider, SdkManager restClient,
      QuebecParameterTemplateModelTransformer cacheStore, Scheduler scheduler) {
    return new ParameterUiRulesViewModel(documentSyncService, restClientProvider, restClient, cacheStore,
        scheduler);
  }

  @Override
  public ParameterUiRulesViewModel get() {
    // documentSyncService is resolved once per call, so each view model keeps the instance given
    // at that moment, and restClientProvider goes in as the same Provider every time.
    return newInstance(documentSyncService.get(), restClientProvider, restClient.get(),
        cacheStore.get(), scheduler.get());
  }
}
