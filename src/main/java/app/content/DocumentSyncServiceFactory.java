/*
 * Dagger factory that builds a new ParameterDocumentViewModel on every get() and caches no
 * instance. Eight of its nine dependencies are resolved at that moment. The
 * DocumentUiRulesProcessor provider is passed through unresolved, so the view model obtains the
 * processor when it needs it. create() only stores the providers, and newInstance takes the same
 * mix of one Provider and eight concrete values.
 */
package app.content;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.destination.LocationProvider;
import app.di.ParameterPerformanceTracer;
import app.rules.DocumentUiRulesProcessor;
import app.util.Clock;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;

import dagger.internal.Factory;

import app.quebec.QuebecParameterTemplateModelTransformer;
import referencelist.paging.ParameterDocumentLocationPermissionHelper;

import javax.inject.Provider;

public final class DocumentSyncServiceFactory implements Factory<ParameterDocumentViewModel> {
  /**
   * Held and passed on as a Provider; this factory never calls get() on it.
   */
  private final Provider<DocumentUiRulesProcessor> settingsStore;
  private final Provider<SdkManager> restClient;
  private final Provider<Clock> parserFactory;
  private final Provider<LocationProvider> cacheStore;
  private final Provider<ParameterDocumentLocationPermissionHelper> eventBus;
  private final Provider<FullDocumentNetworkModelJsonDeserializer> documentDeserializer;
  private final Provider<ParameterPerformanceTracer> scheduler;
  private final Provider<QuebecParameterTemplateModelTransformer> documentCache;
  private final Provider<OfflineModeManager> logger;

  public DocumentSyncServiceFactory(Provider<DocumentUiRulesProcessor> settingsStore,
      Provider<SdkManager> restClient, Provider<Clock> parserFactory,
      Provider<LocationProvider> cacheStore, Provider<ParameterDocumentLocationPermissionHelper> eventBus,
      Provider<FullDocumentNetworkModelJsonDeserializer> documentDeserializer,
      Provider<ParameterPerformanceTracer> scheduler,
      Provider<QuebecParameterTemplateModelTransformer> documentCache,
      Provider<OfflineModeManager> logger) {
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

  public static DocumentSyncServiceFactory create(Provider<DocumentUiRulesProcessor> settingsStore,
      Provider<SdkManager> restClient, Provider<Clock> parserFactory,
      Provider<LocationProvider> cacheStore, Provider<ParameterDocumentLocationPermissionHelper> eventBus,
      Provider<FullDocumentNetworkModelJsonDeserializer> documentDeserializer,
      Provider<ParameterPerformanceTracer> scheduler,
      Provider<QuebecParameterTemplateModelTransformer> documentCache,
      Provider<OfflineModeManager> logger) {
    return new DocumentSyncServiceFactory(settingsStore, restClient, parserFactory, cacheStore,
        eventBus, documentDeserializer, scheduler, documentCache, logger);
  }

  /**
   * The first parameter stays a Provider, so a caller building by hand must wrap the processor;
   * the remaining arguments are plain values in the constructor's order.
   */
  public static ParameterDocumentViewModel newInstance(
      Provider<DocumentUiRulesProcessor> settingsStore, SdkManager restClient,
      Clock parserFactory, LocationProvider cacheStore, ParameterDocumentLocationPermissionHelper eventBus,
      FullDocumentNetworkModelJsonDeserializer documentDeserializer,
      ParameterPerformanceTracer scheduler, QuebecParameterTemplateModelTransformer documentCache, OfflineModeManager logger) {
    return new ParameterDocumentViewModel(settingsStore, restClient, parserFactory, cacheStore,
        eventBus, documentDeserializer, scheduler, documentCache, logger);
  }

  @Override
  public ParameterDocumentViewModel get() {
    // The eight providers are resolved left to right in constructor order, so one that fails stops
    // the build before later ones are fetched; two calls yield two separate view models.
    return newInstance(settingsStore, restClient.get(), parserFactory.get(),
        cacheStore.get(), eventBus.get(), documentDeserializer.get(),
        scheduler.get(), documentCache.get(), logger.get());
  }
}
