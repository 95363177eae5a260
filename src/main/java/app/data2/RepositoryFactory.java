/*
 * Dagger factory that makes a MapDownloader. Each get() resolves a DalroRixVenueApi from the
 * provider and passes it to newInstance, so every call yields a new MapDownloader.
 */
package app.data2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.rest.tracking.DalroRixVenueApi;

public final class RepositoryFactory implements Factory<MapDownloader> {
    private final Provider<DalroRixVenueApi> provider;

    public RepositoryFactory(Provider<DalroRixVenueApi> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<DalroRixVenueApi> provider) {
        return new RepositoryFactory(provider);
    }

    public static MapDownloader newInstance(DalroRixVenueApi dalroRixVenueApi) {
        return new MapDownloader(dalroRixVenueApi);
    }

    @Override
    public MapDownloader get() {
        return newInstance(provider.get());
    }
}
