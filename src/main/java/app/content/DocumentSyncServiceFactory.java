package app.content;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.destination.LocationProvider;
import app.di.ParameterPerformanceTracer;
import app.rules.DocumentUiRulesProcessor;
import app.util.Clock;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;

import mn.e;

import referencelist.paging.DocumentCache;
import referencelist.paging.EventBus;

import yo.a;

/**
 * Creates a new ParameterDocumentViewModel on each get() call.
 */
public final class DocumentSyncServiceFactory implements e<ParameterDocumentViewModel> {
  private final a<DocumentUiRulesProcessor> settingsStore;
  private final a<ServiceNowManager> restClient;
  private final a<Clock> parserFactory;
  private final a<LocationProvider> cacheStore;
  private final a<EventBus> eventBus;
  private final a<FullDocumentNetworkModelJsonDeserializer> documentDeserializer;
  private final a<ParameterPerformanceTracer> scheduler;
  private final a<DocumentCache> documentCache;
  private final a<OfflineModeManager> logger;

  public DocumentSyncServiceFactory(a<DocumentUiRulesProcessor> settingsStore,
      a<ServiceNowManager> restClient, a<Clock> parserFactory,
      a<LocationProvider> cacheStore, a<EventBus> eventBus,
      a<FullDocumentNetworkModelJsonDeserializer> documentDeserializer,
      a<ParameterPerformanceTracer> scheduler,
      a<DocumentCache> documentCache,
      a<OfflineModeManager> logger) {
    this.settingsStore = settingsStore;
    this.restClient = restClient;
    this.parserFactory = parserFactory;
    this.cacheStore = cacheStore;
    this.eventBus = eventBus;
    this.documentDeserializer = documentDeserializer;
    this.scheduler = scheduler;
    this.documentCache = documentCache;
    this.logger = logger;
  }

  public static DocumentSyncServiceFactory create(a<DocumentUiRulesProcessor> settingsStore,
      a<ServiceNowManager> restClient, a<Clock> parserFactory,
      a<LocationProvider> cacheStore, a<EventBus> eventBus,
      a<FullDocumentNetworkModelJsonDeserializer> documentDeserializer,
      a<ParameterPerformanceTracer> scheduler,
      a<DocumentCache> documentCache,
      a<OfflineModeManager> logger) {
    return new DocumentSyncServiceFactory(settingsStore, restClient, parserFactory, cacheStore,
        eventBus, documentDeserializer, scheduler, documentCache, logger);
  }

  /**
   * settingsStore stays a wrapper, unlike the other arguments, so the view model receives the
   * wrapper and not a resolved processor.
   */
  public static ParameterDocumentViewModel newInstance(
      a<DocumentUiRulesProcessor> settingsStore, ServiceNowManager restClient,
      Clock parserFactory, LocationProvider cacheStore, EventBus eventBus,
      FullDocumentNetworkModelJsonDeserializer documentDeserializer,
      ParameterPerformanceTracer scheduler, DocumentCache documentCache, OfflineModeManager logger) {
    return new ParameterDocumentViewModel(settingsStore, restClient, parserFactory, cacheStore,
        eventBus, documentDeserializer, scheduler, documentCache, logger);
  }

  @Override
  public ParameterDocumentViewModel get() {
    // Eight dependencies are resolved now, in constructor order. settingsStore is passed on
    // unresolved.
    return newInstance(settingsStore, restClient.get(), parserFactory.get(),
        cacheStore.get(), eventBus.get(), documentDeserializer.get(),
        scheduler.get(), documentCache.get(), logger.get());
  }
}
