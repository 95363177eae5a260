package geolocation;

/**
 * The repository is fetched from the provider on every get(), and each call builds a new
 * LocationLogger.
 */
public final class LocationLoggerFactory implements mn.e<LocationLogger> {
    private final yo.a<GeolocationRepository> repositoryProvider;

    public LocationLoggerFactory(yo.a<GeolocationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LocationLoggerFactory create(yo.a<GeolocationRepository> repositoryProvider) {
        return new LocationLoggerFactory(repositoryProvider);
    }

    public static LocationLogger newInstance(GeolocationRepository repository) {
        return new LocationLogger(repository);
    }

    @Override
    public LocationLogger get() {
        return newInstance(repositoryProvider.get());
    }
}
