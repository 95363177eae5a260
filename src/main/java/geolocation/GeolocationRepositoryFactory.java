package geolocation;

import location.db.LocationDao;

import yn.u_2;

/**
 * Each get() creates a new repository from the current dao and scheduler.
 */
public final class GeolocationRepositoryFactory implements mn.e<GeolocationRepository> {
    private final yo.a<LocationDao> databaseProvider;
    private final yo.a<u_2> schedulerProvider;

    public GeolocationRepositoryFactory(yo.a<LocationDao> databaseProvider, yo.a<u_2> schedulerProvider) {
        this.databaseProvider = databaseProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static GeolocationRepositoryFactory create(yo.a<LocationDao> databaseProvider, yo.a<u_2> schedulerProvider) {
        return new GeolocationRepositoryFactory(databaseProvider, schedulerProvider);
    }

    public static GeolocationRepository newInstance(LocationDao database, u_2 scheduler) {
        return new GeolocationRepository(database, scheduler);
    }

    @Override
    public GeolocationRepository get() {
        // The dao and scheduler come from their providers at call time.
        return newInstance(databaseProvider.get(), schedulerProvider.get());
    }
}
