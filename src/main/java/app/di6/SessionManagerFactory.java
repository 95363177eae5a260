package app.di6;

import torvivex.domain.WebViewClientNetworkTokenHandler;
import app.data2.ServiceNowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a WebViewClientNetworkTokenHandler, which AppModule2.getFileStore builds from the
 * ServiceNowManager.
 */
public final class SessionManagerFactory implements Factory<WebViewClientNetworkTokenHandler> {
    private final AppModule2 module;

    private final Provider<ServiceNowManager> provider;

    public SessionManagerFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SessionManagerFactory create(AppModule2 module,
            Provider<ServiceNowManager> provider) {
        return new SessionManagerFactory(module, provider);
    }

    public static WebViewClientNetworkTokenHandler provideSessionManager(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        return Preconditions.checkNotNullFromProvides(module.getFileStore(serviceNowManager));
    }

    @Override
    public WebViewClientNetworkTokenHandler get() {
        // Each call resolves a ServiceNowManager and invokes getFileStore again. No instance is
        // kept here.
        return provideSessionManager(module, provider.get());
    }
}
