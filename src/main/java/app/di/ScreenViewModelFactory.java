/*
 * Dagger factory that turns a PerformanceTraceDispatcher provider into ParameterPerformanceTracer
 * instances.
 */
package app.di;

import app.debugdrawer2.PerformanceTraceDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory<ParameterPerformanceTracer> {
    private final Provider<PerformanceTraceDispatcher> provider;

    public ScreenViewModelFactory(Provider<PerformanceTraceDispatcher> provider) {
        this.provider = provider;
    }

    @Override
    public ParameterPerformanceTracer get() {
        // Builds a new ParameterPerformanceTracer on every call from the dispatcher resolved at that
        // moment.
        return newInstance(provider.get());
    }

    /**
     * Only wraps the provider. No dispatcher is resolved until get().
     */
    public static ScreenViewModelFactory create(Provider<PerformanceTraceDispatcher> provider) {
        return new ScreenViewModelFactory(provider);
    }

    /**
     * Plain constructor call with an already resolved dispatcher, usable without providers.
     */
    public static ParameterPerformanceTracer newInstance(PerformanceTraceDispatcher provider) {
        return new ParameterPerformanceTracer(provider);
    }
}
