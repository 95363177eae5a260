/*
 * Dagger factory for ParameterReferenceRepository. Each get() call resolves a RestClient from the
 * held provider and passes it to newInstance, so every call builds a new repository.
 */
package app.data2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<ParameterReferenceRepository> {
    private final Provider<RestClient> provider;

    public ClientFactory(Provider<RestClient> provider) {
        this.provider = provider;
    }

    public static ClientFactory create(Provider<RestClient> provider) {
        return new ClientFactory(provider);
    }

    public static ParameterReferenceRepository newInstance(RestClient restClient) {
        return new ParameterReferenceRepository(restClient);
    }

    @Override
    public ParameterReferenceRepository get() {
        return newInstance(provider.get());
    }
}
