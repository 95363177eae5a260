/*
 * Dagger factory for ForegroundTracker that holds an Application provider and a TimerProvider
 * provider; create wraps them, and newInstance calls the constructor directly.
 */
package app.destination;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ForegroundTracker on every get(), using the application and TimerProvider
 * the providers return at call time.
 */
public final class ForegroundTracker_Factory implements Factory<ForegroundTracker> {

    private final Provider<Application> applicationProvider;
    private final Provider<TimerProvider> timerProviderProvider;

    public ForegroundTracker_Factory(Provider<Application> applicationProvider, Provider<TimerProvider> timerProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.timerProviderProvider = timerProviderProvider;
    }

    public static ForegroundTracker_Factory create(Provider<Application> applicationProvider, Provider<TimerProvider> timerProviderProvider) {
        return new ForegroundTracker_Factory(applicationProvider, timerProviderProvider);
    }

    /**
     * Bypasses the providers, so manual wiring or tests can pass concrete objects.
     */
    public static ForegroundTracker newInstance(Application application, TimerProvider timerProvider) {
        return new ForegroundTracker(application, timerProvider);
    }

    @Override
    public ForegroundTracker get() {
        // Each call queries both providers, the application first, in the constructor's argument
        // order.
        return newInstance(applicationProvider.get(), timerProviderProvider.get());
    }
}
