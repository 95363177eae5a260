/*
 * Adapts getWebViewClientNetworkTokenHandler to Dagger's Factory type. The module and the
 * SdkManager provider are stored at construction, and create is a static alternative to the
 * constructor that does the same. The static provideSessionManager can also be called directly
 * with an SdkManager that is already resolved, bypassing the provider.
 */
package app.di6;

import torvivex.domain.WebViewClientNetworkTokenHandler;
import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a WebViewClientNetworkTokenHandler, which AppModule2.getWebViewClientNetworkTokenHandler builds from the
 * SdkManager.
 */
public final class SessionManagerFactory implements Factory<WebViewClientNetworkTokenHandler> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public SessionManagerFactory(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SessionManagerFactory create(AppModule2 module,
            Provider<SdkManager> provider) {
        return new SessionManagerFactory(module, provider);
    }

    public static WebViewClientNetworkTokenHandler provideSessionManager(AppModule2 module,
            SdkManager serviceNowManager) {
        // A null handler from the module throws NullPointerException here through
        // checkNotNullFromProvides rather than reaching the caller.
        return Preconditions.checkNotNullFromProvides(module.getWebViewClientNetworkTokenHandler(serviceNowManager));
    }

    @Override
    public WebViewClientNetworkTokenHandler get() {
        // Each call resolves a SdkManager and invokes getWebViewClientNetworkTokenHandler again. No instance is
        // kept here.
        return provideSessionManager(module, provider.get());
    }
}
