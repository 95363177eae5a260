/*
 * Dagger factory that builds a new PerformanceTraceDispatcher on each get(). It resolves a Tracer
 * and a DebugTraceRepository from their providers at call time and passes both to the constructor.
 */
package app.debugdrawer2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraceInterceptorFactory implements Factory<PerformanceTraceDispatcher> {
    private final Provider<DebugTraceRepository> offlineSettingsProvider;
    private final Provider<Tracer> tracerProvider;

    /**
     * Argument order is Tracer then DebugTraceRepository, the reverse of the field declarations;
     * the constructor assigns them by type.
     */
    public static TraceInterceptorFactory create(Provider<Tracer> provider, Provider<DebugTraceRepository> provider2) {
        return new TraceInterceptorFactory(provider, provider2);
    }

    @Override
    public PerformanceTraceDispatcher get() {
        return newInstance(this.tracerProvider.get(), this.offlineSettingsProvider.get());
    }

    public TraceInterceptorFactory(Provider<Tracer> provider, Provider<DebugTraceRepository> provider2) {
        this.tracerProvider = provider;
        this.offlineSettingsProvider = provider2;
    }

    public static PerformanceTraceDispatcher newInstance(Tracer tracer, DebugTraceRepository debugTraceRepository) {
        return new PerformanceTraceDispatcher(tracer, debugTraceRepository);
    }
}
