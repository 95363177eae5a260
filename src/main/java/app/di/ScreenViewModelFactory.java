package app.di;

import app.debugdrawer2.PerformanceTraceDispatcher;

/**
 * Holds one input and has no other state.
 */
public final class ScreenViewModelFactory implements mn.e<GeolocationSettings> {
    private final yo.a<PerformanceTraceDispatcher> provider;

    public ScreenViewModelFactory(yo.a<PerformanceTraceDispatcher> provider) {
        this.provider = provider;
    }

    @Override
    public GeolocationSettings get() {
        // Builds a new GeolocationSettings on every call from the dispatcher resolved at that
        // moment.
        return newInstance(provider.get());
    }

    public static ScreenViewModelFactory create(yo.a<PerformanceTraceDispatcher> provider) {
        return new ScreenViewModelFactory(provider);
    }

    public static GeolocationSettings newInstance(PerformanceTraceDispatcher provider) {
        return new GeolocationSettings(provider);
    }
}
