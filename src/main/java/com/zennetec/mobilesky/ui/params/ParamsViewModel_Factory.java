package com.zennetec.mobilesky.ui.params;

import app.content.ParamListService;
import app.debugdrawer2.PerformanceTraceDispatcher;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.offline.OutboxManager;

/**
 * Builds ParamsViewModel2 from five providers. get() resolves every provider and constructs a new
 * view model on each call. The argument order must match the constructor.
 */
public final class ParamsViewModel_Factory implements mn.e<ParamsViewModel2> {

    private final yo.a<ParamListService> dataSourceProvider;
    private final yo.a<ImageParamController> navigatorProvider;
    private final yo.a<PerformanceTraceDispatcher> eventLoggerProvider;
    private final yo.a<OutboxManager> outboxProvider;
    private final yo.a<DocumentRepository> documentRepoProvider;

    public ParamsViewModel_Factory(yo.a<ParamListService> dataSource, yo.a<ImageParamController> navigator, yo.a<PerformanceTraceDispatcher> eventLogger, yo.a<OutboxManager> outbox, yo.a<DocumentRepository> documentRepo) {
        this.dataSourceProvider = dataSource;
        this.navigatorProvider = navigator;
        this.eventLoggerProvider = eventLogger;
        this.outboxProvider = outbox;
        this.documentRepoProvider = documentRepo;
    }

    public static ParamsViewModel_Factory create(yo.a<ParamListService> dataSource, yo.a<ImageParamController> navigator, yo.a<PerformanceTraceDispatcher> eventLogger, yo.a<OutboxManager> outbox, yo.a<DocumentRepository> documentRepo) {
        return new ParamsViewModel_Factory(dataSource, navigator, eventLogger, outbox, documentRepo);
    }

    /**
     * Static path for callers that already hold the dependencies and do not go through the
     * providers.
     */
    public static ParamsViewModel2 newInstance(ParamListService dataSource, ImageParamController navigator, PerformanceTraceDispatcher eventLogger, OutboxManager outbox, DocumentRepository documentRepo) {
        return new ParamsViewModel2(dataSource, navigator, eventLogger, outbox, documentRepo);
    }

    @Override
    public ParamsViewModel2 get() {
        return newInstance(this.dataSourceProvider.get(), this.navigatorProvider.get(), this.eventLoggerProvider.get(), this.outboxProvider.get(), this.documentRepoProvider.get());
    }
}
