/*
 * Supplies ParamsFormViewModel instances for dagger from five providers, one for each constructor
 * argument.
 */
package com.zennetec.mobilesky.ui.params;

import app.content.ParamListService;
import app.debugdrawer2.PerformanceTraceDispatcher;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.offline.OutboxManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ParamsFormViewModel from five providers. get() resolves every provider and constructs a new
 * view model on each call. The argument order must match the constructor.
 */
public final class ParamsFormViewModel_Factory implements Factory<ParamsFormViewModel> {

    /**
     * The providers are held unresolved and are resolved again on every get(). Whether two view
     * models share a dependency therefore depends on what each provider returns.
     */
    private final Provider<ParamListService> dataSourceProvider;
    private final Provider<ImageParamController> navigatorProvider;
    private final Provider<PerformanceTraceDispatcher> eventLoggerProvider;
    private final Provider<OutboxManager> outboxProvider;
    private final Provider<DocumentRepository> documentRepoProvider;

    public ParamsFormViewModel_Factory(Provider<ParamListService> dataSource, Provider<ImageParamController> navigator, Provider<PerformanceTraceDispatcher> eventLogger, Provider<OutboxManager> outbox, Provider<DocumentRepository> documentRepo) {
        this.dataSourceProvider = dataSource;
        this.navigatorProvider = navigator;
        this.eventLoggerProvider = eventLogger;
        this.outboxProvider = outbox;
        this.documentRepoProvider = documentRepo;
    }

    /**
     * Static entry point that only wraps the providers, equivalent to calling the constructor.
     */
    public static ParamsFormViewModel_Factory create(Provider<ParamListService> dataSource, Provider<ImageParamController> navigator, Provider<PerformanceTraceDispatcher> eventLogger, Provider<OutboxManager> outbox, Provider<DocumentRepository> documentRepo) {
        return new ParamsFormViewModel_Factory(dataSource, navigator, eventLogger, outbox, documentRepo);
    }

    /**
     * Builds a view model directly from already resolved dependencies, bypassing the providers.
     * This works because the view model's constructor is package-private and this class is in the
     * same package.
     */
    public static ParamsFormViewModel newInstance(ParamListService dataSource, ImageParamController navigator, PerformanceTraceDispatcher eventLogger, OutboxManager outbox, DocumentRepository documentRepo) {
        return new ParamsFormViewModel(dataSource, navigator, eventLogger, outbox, documentRepo);
    }

    @Override
    public ParamsFormViewModel get() {
        return newInstance(this.dataSourceProvider.get(), this.navigatorProvider.get(), this.eventLoggerProvider.get(), this.outboxProvider.get(), this.documentRepoProvider.get());
    }
}
