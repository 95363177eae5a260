package app.destination;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ForegroundTracker on every get(), using the application and FloorSwitcherAdapter2
 * the providers return at call time.
 */
public final class ForegroundTracker_Factory implements Factory<ForegroundTracker> {

    private final Provider<Application> applicationProvider;
    private final Provider<FloorSwitcherAdapter2> adapterProvider;

    public ForegroundTracker_Factory(Provider<Application> applicationProvider, Provider<FloorSwitcherAdapter2> adapterProvider) {
        this.applicationProvider = applicationProvider;
        this.adapterProvider = adapterProvider;
    }

    public static ForegroundTracker_Factory create(Provider<Application> applicationProvider, Provider<FloorSwitcherAdapter2> adapterProvider) {
        return new ForegroundTracker_Factory(applicationProvider, adapterProvider);
    }

    /**
     * Direct path for callers that already hold both dependencies.
     */
    public static ForegroundTracker newInstance(Application application, FloorSwitcherAdapter2 adapter2) {
        return new ForegroundTracker(application, adapter2);
    }

    @Override
    public ForegroundTracker get() {
        return newInstance(applicationProvider.get(), adapterProvider.get());
    }
}
