/*
 * Wraps AppModule2.getHttpSettings in Dagger's Factory form. The module and the SdkManager
 * provider are captured at construction, either directly or through the static create. get() does
 * all the work: it resolves an SdkManager, then calls the static provideServiceGateway with it.
 */
package app.di6;

import app.data2.DocumentDataAdapter;
import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DocumentDataAdapter from AppModule2.getHttpSettings with the injected
 * SdkManager.
 */
public final class ServiceGatewayFactory implements Factory<DocumentDataAdapter> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public ServiceGatewayFactory(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceGatewayFactory create(AppModule2 module,
            Provider<SdkManager> provider) {
        return new ServiceGatewayFactory(module, provider);
    }

    public static DocumentDataAdapter provideServiceGateway(AppModule2 module,
            SdkManager serviceNowManager) {
        // Returned as is, with no Preconditions.f call, unlike most factories here.
        return module.getHttpSettings(serviceNowManager);
    }

    @Override
    public DocumentDataAdapter get() {
        // Each call resolves the SdkManager again and asks the module for a new result, so
        // repeated get() calls share an adapter only if the module or an outside scope returns the
        // same one.
        return provideServiceGateway(module, provider.get());
    }
}
