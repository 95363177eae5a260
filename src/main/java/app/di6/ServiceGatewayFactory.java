package app.di6;

import app.data2.DocumentDataAdapter;
import app.data2.ServiceNowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DocumentDataAdapter from AppModule2.getHttpSettings with the injected
 * ServiceNowManager.
 */
public final class ServiceGatewayFactory implements Factory<DocumentDataAdapter> {
    private final AppModule2 module;

    private final Provider<ServiceNowManager> provider;

    public ServiceGatewayFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceGatewayFactory create(AppModule2 module,
            Provider<ServiceNowManager> provider) {
        return new ServiceGatewayFactory(module, provider);
    }

    public static DocumentDataAdapter provideServiceGateway(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned as is, with no Preconditions.f call, unlike most factories here.
        return module.getHttpSettings(serviceNowManager);
    }

    @Override
    public DocumentDataAdapter get() {
        return provideServiceGateway(module, provider.get());
    }
}
