/*
 * A Dagger-style factory that builds a new LocationLogger on each get() and gives it the
 * repository from the provider. Every location the logger receives is recorded through that
 * repository.
 */
package geolocation;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class LocationLoggerFactory implements Factory<LocationLogger> {
    private final Provider<GeolocationRepository> repositoryProvider;

    public LocationLoggerFactory(Provider<GeolocationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LocationLoggerFactory create(Provider<GeolocationRepository> repositoryProvider) {
        return new LocationLoggerFactory(repositoryProvider);
    }

    /**
     * The direct construction path that get() uses.
     */
    public static LocationLogger newInstance(GeolocationRepository repository) {
        return new LocationLogger(repository);
    }

    @Override
    public LocationLogger get() {
        return newInstance(repositoryProvider.get());
    }
}
