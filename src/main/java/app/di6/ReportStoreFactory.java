/*
 * Supplies a MetricRecorder that AppModule2.bindEventModule builds from a DebugTraceRepository.
 * The instance holds the module and the repository provider. get() resolves the repository and
 * passes both to the static provideReportStore, where checkNotNullFromProvides turns a null
 * recorder into a NullPointerException. Each get() calls the module again.
 */
package app.di6;

import app.data2.MetricRecorder;
import app.debugdrawer2.DebugTraceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportStoreFactory implements Factory<MetricRecorder> {
    private final AppModule2 module;

    private final Provider<DebugTraceRepository> provider;

    public ReportStoreFactory(AppModule2 module, Provider<DebugTraceRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReportStoreFactory create(AppModule2 module,
            Provider<DebugTraceRepository> provider) {
        return new ReportStoreFactory(module, provider);
    }

    public static MetricRecorder provideReportStore(AppModule2 module,
            DebugTraceRepository debugTraceRepository) {
        return Preconditions.checkNotNullFromProvides(module.bindEventModule(debugTraceRepository));
    }

    @Override
    public MetricRecorder get() {
        return provideReportStore(module, provider.get());
    }
}
