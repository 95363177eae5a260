package app.account;

import torvivex.domain.AppSession;

import app.data2.ClientSession;

/**
 * get() builds a new AuthEndpointProvider on every call and caches nothing.
 */
public final class SessionProviderFactory implements mn.e<AuthEndpointProvider> {

    private final yo.a<String> baseUrlProvider;

    private final yo.a<ClientSession> clientProvider;

    private final yo.a<AppSession> storeProvider;

    public SessionProviderFactory(yo.a<String> baseUrlProvider, yo.a<ClientSession> clientProvider, yo.a<AppSession> storeProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static SessionProviderFactory create(yo.a<String> baseUrlProvider, yo.a<ClientSession> clientProvider, yo.a<AppSession> storeProvider) {
        return new SessionProviderFactory(baseUrlProvider, clientProvider, storeProvider);
    }

    /**
     * Lets callers build the provider directly from plain values without providers.
     */
    public static AuthEndpointProvider newInstance(String baseUrl, ClientSession client, AppSession store) {
        return new AuthEndpointProvider(baseUrl, client, store);
    }

    @Override
    public AuthEndpointProvider get() {
        // Each call reads all three providers again, so it picks up their current values.
        return newInstance(baseUrlProvider.get(), clientProvider.get(), storeProvider.get());
    }
}
