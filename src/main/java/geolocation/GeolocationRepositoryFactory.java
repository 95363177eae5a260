/*
 * A Dagger-style factory that builds a new GeolocationRepository on each get() from a LocationDao
 * provider and a Scheduler provider. The scheduler supplied here decides the thread for every
 * write in that repository.
 */
package geolocation;

import location.db.LocationDao;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationRepositoryFactory implements Factory<GeolocationRepository> {
    private final Provider<LocationDao> databaseProvider;
    private final Provider<Scheduler> schedulerProvider;

    public GeolocationRepositoryFactory(Provider<LocationDao> databaseProvider, Provider<Scheduler> schedulerProvider) {
        this.databaseProvider = databaseProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static GeolocationRepositoryFactory create(Provider<LocationDao> databaseProvider, Provider<Scheduler> schedulerProvider) {
        return new GeolocationRepositoryFactory(databaseProvider, schedulerProvider);
    }

    /**
     * Used by get(); it can also be called with the dependencies already in hand.
     */
    public static GeolocationRepository newInstance(LocationDao database, Scheduler scheduler) {
        return new GeolocationRepository(database, scheduler);
    }

    @Override
    public GeolocationRepository get() {
        return newInstance(databaseProvider.get(), schedulerProvider.get());
    }
}
