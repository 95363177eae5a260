/*
 * Dagger Factory that builds an AuthEndpointProvider from a base URL string, a ClientSession and
 * an AppSession. Each value is taken from its provider at the moment get() runs.
 */
package app.account;

import torvivex.domain.AppSession;

import app.data2.ClientSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<AuthEndpointProvider> {

    private final Provider<String> baseUrlProvider;

    private final Provider<ClientSession> clientProvider;

    private final Provider<AppSession> storeProvider;

    public SessionProviderFactory(Provider<String> baseUrlProvider, Provider<ClientSession> clientProvider, Provider<AppSession> storeProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static SessionProviderFactory create(Provider<String> baseUrlProvider, Provider<ClientSession> clientProvider, Provider<AppSession> storeProvider) {
        return new SessionProviderFactory(baseUrlProvider, clientProvider, storeProvider);
    }

    /**
     * Builds directly from values, for callers that already hold them. Argument order matches the
     * AuthEndpointProvider constructor: base URL, client session, app session.
     */
    public static AuthEndpointProvider newInstance(String baseUrl, ClientSession client, AppSession store) {
        return new AuthEndpointProvider(baseUrl, client, store);
    }

    @Override
    public AuthEndpointProvider get() {
        // Each call reads all three providers and returns a new AuthEndpointProvider. A provider
        // that itself returns a new object each time gives each instance its own dependency.
        return newInstance(baseUrlProvider.get(), clientProvider.get(), storeProvider.get());
    }
}
