/*
 * Adapts AppModule2.getBackendConfig to Dagger's Factory contract so that a MapDownloader can be
 * requested from the graph. The constructor and create only store the module and the SdkManager
 * provider. get() resolves an SdkManager and hands it, with the module, to the static
 * provideApiClient.
 */
package app.di6;

import app.data2.MapDownloader;
import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<MapDownloader> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public ApiClientFactory(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiClientFactory create(AppModule2 module, Provider<SdkManager> provider) {
        return new ApiClientFactory(module, provider);
    }

    public static MapDownloader provideApiClient(AppModule2 module,
            SdkManager serviceNowManager) {
        // Unlike most sibling factories, this returns the module result directly, without passing
        // it through Preconditions.f.
        return module.getBackendConfig(serviceNowManager);
    }

    @Override
    public MapDownloader get() {
        // The provider is asked for an SdkManager on every call, before the module method runs, so
        // nothing is kept between calls.
        return provideApiClient(module, provider.get());
    }
}
