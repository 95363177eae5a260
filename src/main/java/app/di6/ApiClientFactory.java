package app.di6;

import app.data2.MapDownloader;
import app.data2.ServiceNowManager;

/**
 * Supplies a MapDownloader from AppModule2.getBackendConfig.
 */
public final class ApiClientFactory implements mn.e<MapDownloader> {
    private final AppModule2 module;

    private final yo.a<ServiceNowManager> provider;

    public ApiClientFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiClientFactory create(AppModule2 module, yo.a<ServiceNowManager> provider) {
        return new ApiClientFactory(module, provider);
    }

    public static MapDownloader provideApiClient(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Unlike most sibling factories, this returns the module result directly, without passing
        // it through mn.j.f.
        return module.getBackendConfig(serviceNowManager);
    }

    @Override
    public MapDownloader get() {
        return provideApiClient(module, provider.get());
    }
}
