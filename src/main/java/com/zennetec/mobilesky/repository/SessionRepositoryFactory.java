/*
 * Dagger factory that builds AlpRepository instances from nine injected providers. The constructor
 * and create store the providers in argument order, get resolves them, and newInstance performs
 * the actual construction. Eight providers are resolved to values on every get call, while the
 * OfflineRepository provider is passed through unresolved, so AlpRepository receives the provider
 * itself and decides when to call it.
 */
package com.zennetec.mobilesky.repository;

import app.actions2.ChartCache;
import app.actions2.FeedsCache;

import app.data2.SdkManager;

import app.content.ChartReportViewModel;
import app.content.ParameterDocumentViewModel;

import app.core2.OfflineModeManager;

import app.offline3.OfflineRepository;

import app.debugdrawer2.PerformanceTraceDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each field keeps the provider passed at the same position of the constructor; the field names do
 * not change which value reaches which AlpRepository parameter.
 */
public final class SessionRepositoryFactory implements Factory<AlpRepository> {
    private final Provider<SdkManager> restClientProvider;
    private final Provider<OfflineModeManager> propertiesProvider;
    private final Provider<OfflineRepository> applicationsApiProvider;
    private final Provider<DocumentRepository> documentRepositoryProvider;
    private final Provider<ChartReportViewModel> chartReportViewModelProvider;
    private final Provider<FeedsCache> eventProvider;
    private final Provider<ChartCache> bundleProvider;
    private final Provider<PerformanceTraceDispatcher> mobilePropertiesProvider;
    private final Provider<ParameterDocumentViewModel> parameterDocumentViewModelProvider;
    public SessionRepositoryFactory(Provider<SdkManager> provider, Provider<OfflineModeManager> provider2, Provider<OfflineRepository> provider3, Provider<DocumentRepository> provider4, Provider<ChartReportViewModel> provider5, Provider<FeedsCache> provider6, Provider<ChartCache> provider7, Provider<PerformanceTraceDispatcher> provider8, Provider<ParameterDocumentViewModel> provider9) {
        this.restClientProvider = provider;
        this.propertiesProvider = provider2;
        this.applicationsApiProvider = provider3;
        this.documentRepositoryProvider = provider4;
        this.chartReportViewModelProvider = provider5;
        this.eventProvider = provider6;
        this.bundleProvider = provider7;
        this.mobilePropertiesProvider = provider8;
        this.parameterDocumentViewModelProvider = provider9;
    }
    /**
     * Static entry point with the same argument order as the constructor, used by generated
     * component code to obtain the factory.
     */
    public static SessionRepositoryFactory create(Provider<SdkManager> provider, Provider<OfflineModeManager> provider2, Provider<OfflineRepository> provider3, Provider<DocumentRepository> provider4, Provider<ChartReportViewModel> provider5, Provider<FeedsCache> provider6, Provider<ChartCache> provider7, Provider<PerformanceTraceDispatcher> provider8, Provider<ParameterDocumentViewModel> provider9) {
        return new SessionRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
    /**
     * Builds an AlpRepository directly from already resolved dependencies, except for the
     * OfflineRepository, which stays a Provider.
     */
    public static AlpRepository newInstance(SdkManager serviceNowManager, OfflineModeManager offlineModeManager, Provider<OfflineRepository> provider, DocumentRepository documentRepository, ChartReportViewModel chartReportViewModel, FeedsCache feedsCache, ChartCache chartCache, PerformanceTraceDispatcher performanceTraceDispatcher, ParameterDocumentViewModel parameterDocumentViewModel) {
        return new AlpRepository(serviceNowManager, offlineModeManager, provider, documentRepository, chartReportViewModel, feedsCache, chartCache, performanceTraceDispatcher, parameterDocumentViewModel);
    }
    @Override
    public AlpRepository get() {
        // Every call resolves the providers and constructs a new AlpRepository; the factory itself
        // caches nothing, so any sharing depends on how the providers are scoped.
        return newInstance(restClientProvider.get(), propertiesProvider.get(), applicationsApiProvider, documentRepositoryProvider.get(), chartReportViewModelProvider.get(), eventProvider.get(), bundleProvider.get(), mobilePropertiesProvider.get(), parameterDocumentViewModelProvider.get());
    }
}
