package app.di6;

import app.data2.DocumentDataAdapter;
import app.data2.ServiceNowManager;

/**
 * Supplies a DocumentDataAdapter from AppModule2.getHttpSettings with the injected
 * ServiceNowManager.
 */
public final class ServiceGatewayFactory implements mn.e<DocumentDataAdapter> {
    private final AppModule2 module;

    private final yo.a<ServiceNowManager> provider;

    public ServiceGatewayFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceGatewayFactory create(AppModule2 module,
            yo.a<ServiceNowManager> provider) {
        return new ServiceGatewayFactory(module, provider);
    }

    public static DocumentDataAdapter provideServiceGateway(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned as is, with no mn.j.f call, unlike most factories here.
        return module.getHttpSettings(serviceNowManager);
    }

    @Override
    public DocumentDataAdapter get() {
        return provideServiceGateway(module, provider.get());
    }
}
