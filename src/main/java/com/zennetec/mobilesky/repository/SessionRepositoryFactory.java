package com.zennetec.mobilesky.repository;

import app.actions2.ChartCache;
import app.actions2.FeedsCache;

import app.data2.ServiceNowManager;

import app.content.ChartReportViewModel;
import app.content.ParameterDocumentViewModel;

import app.core2.OfflineModeManager;

import offline.OfflineRepository;

import app.debugdrawer2.PerformanceTraceDispatcher;

/**
 * Builds a new AlpRepository on every get(), resolving its dependencies from the nine providers at
 * that moment.
 */
public final class SessionRepositoryFactory implements mn.e<AlpRepository> {
    private final yo.a<ServiceNowManager> restClientProvider;
    private final yo.a<OfflineModeManager> propertiesProvider;
    private final yo.a<OfflineRepository> applicationsApiProvider;
    private final yo.a<DocumentRepository> documentRepositoryProvider;
    private final yo.a<ChartReportViewModel> chartReportViewModelProvider;
    private final yo.a<FeedsCache> eventProvider;
    private final yo.a<ChartCache> bundleProvider;
    private final yo.a<PerformanceTraceDispatcher> mobilePropertiesProvider;
    private final yo.a<ParameterDocumentViewModel> parameterDocumentViewModelProvider;
    /**
     * Providers are paired with fields by position, not by name: the nth argument fills the nth
     * field, whatever that field is called.
     */
    public SessionRepositoryFactory(yo.a<ServiceNowManager> provider, yo.a<OfflineModeManager> provider2, yo.a<OfflineRepository> provider3, yo.a<DocumentRepository> provider4, yo.a<ChartReportViewModel> provider5, yo.a<FeedsCache> provider6, yo.a<ChartCache> provider7, yo.a<PerformanceTraceDispatcher> provider8, yo.a<ParameterDocumentViewModel> provider9) {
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
    public static SessionRepositoryFactory create(yo.a<ServiceNowManager> provider, yo.a<OfflineModeManager> provider2, yo.a<OfflineRepository> provider3, yo.a<DocumentRepository> provider4, yo.a<ChartReportViewModel> provider5, yo.a<FeedsCache> provider6, yo.a<ChartCache> provider7, yo.a<PerformanceTraceDispatcher> provider8, yo.a<ParameterDocumentViewModel> provider9) {
        return new SessionRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
    /**
     * Every dependency arrives resolved except OfflineRepository, which is handed on as its
     * provider.
     */
    public static AlpRepository newInstance(ServiceNowManager serviceNowManager, OfflineModeManager offlineModeManager, yo.a<OfflineRepository> provider, DocumentRepository documentRepository, ChartReportViewModel chartReportViewModel, FeedsCache feedsCache, ChartCache chartCache, PerformanceTraceDispatcher performanceTraceDispatcher, ParameterDocumentViewModel parameterDocumentViewModel) {
        return new AlpRepository(serviceNowManager, offlineModeManager, provider, documentRepository, chartReportViewModel, feedsCache, chartCache, performanceTraceDispatcher, parameterDocumentViewModel);
    }
    @Override
    public AlpRepository get() {
        // The OfflineRepository provider is passed unresolved. Keep this call's argument order in
        // step with newInstance's parameter order.
        return newInstance(restClientProvider.get(), propertiesProvider.get(), applicationsApiProvider, documentRepositoryProvider.get(), chartReportViewModelProvider.get(), eventProvider.get(), bundleProvider.get(), mobilePropertiesProvider.get(), parameterDocumentViewModelProvider.get());
    }
}
