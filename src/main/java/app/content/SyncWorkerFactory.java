package app.content;

import app.data2.ServiceNowManager;
import app.rules.DocumentUiRulesProcessor;

import mn.e;

import referencelist.paging.DocumentCache;

import yn.u_2;

import yo.a;

/**
 * Creates a new ParameterUiRulesViewModel on each get() call.
 */
public final class SyncWorkerFactory implements e<ParameterUiRulesViewModel> {
  private final a<ParameterDocumentViewModel> documentSyncService;
  private final a<DocumentUiRulesProcessor> restClientProvider;
  private final a<ServiceNowManager> restClient;
  private final a<DocumentCache> cacheStore;
  private final a<u_2> scheduler;

  public SyncWorkerFactory(a<ParameterDocumentViewModel> documentSyncService,
      a<DocumentUiRulesProcessor> restClientProvider,
      a<ServiceNowManager> restClient, a<DocumentCache> cacheStore,
      a<u_2> scheduler) {
    this.documentSyncService = documentSyncService;
    this.restClientProvider = restClientProvider;
    this.restClient = restClient;
    this.cacheStore = cacheStore;
    this.scheduler = scheduler;
  }

  public static SyncWorkerFactory create(
      a<ParameterDocumentViewModel> documentSyncService,
      a<DocumentUiRulesProcessor> restClientProvider,
      a<ServiceNowManager> restClient, a<DocumentCache> cacheStore,
      a<u_2> scheduler) {
    return new SyncWorkerFactory(documentSyncService, restClientProvider, restClient, cacheStore,
        scheduler);
  }

  public static ParameterUiRulesViewModel newInstance(
      ParameterDocumentViewModel documentSyncService,
      a<DocumentUiRulesProcessor> restClientProvider, ServiceNowManager restClient,
      DocumentCache cacheStore, u_2 scheduler) {
    return new ParameterUiRulesViewModel(documentSyncService, restClientProvider, restClient, cacheStore,
        scheduler);
  }

  @Override
  public ParameterUiRulesViewModel get() {
    // restClientProvider is handed on as a wrapper while the other four dependencies are resolved
    // now, so the view model receives the DocumentUiRulesProcessor unresolved.
    return newInstance(documentSyncService.get(), restClientProvider, restClient.get(),
        cacheStore.get(), scheduler.get());
  }
}
