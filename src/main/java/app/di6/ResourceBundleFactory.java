package app.di6;

import android.content.res.Resources;

import app.data2.ServiceNowManager;
import app.notification2.PushRegistrationManager;

/**
 * Supplies a PushRegistrationManager from AppModule2.configurePushRegistration, which takes both
 * the ServiceNowManager and Resources.
 */
public final class ResourceBundleFactory implements mn.e<PushRegistrationManager> {
    private final AppModule2 module;

    private final yo.a<ServiceNowManager> sessionProvider;

    private final yo.a<Resources> resourcesProvider;

    public ResourceBundleFactory(AppModule2 module,
            yo.a<ServiceNowManager> sessionProvider, yo.a<Resources> resourcesProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceBundleFactory create(AppModule2 module,
            yo.a<ServiceNowManager> sessionProvider, yo.a<Resources> resourcesProvider) {
        return new ResourceBundleFactory(module, sessionProvider, resourcesProvider);
    }

    public static PushRegistrationManager provideResourceBundle(AppModule2 module,
            ServiceNowManager serviceNowManager, Resources resources) {
        // Returned directly, without the mn.j.f call that most sibling factories apply to module
        // results.
        return module.configurePushRegistration(serviceNowManager, resources);
    }

    @Override
    public PushRegistrationManager get() {
        // The session is resolved before Resources, matching the parameter order.
        return provideResourceBundle(module, sessionProvider.get(), resourcesProvider.get());
    }
}
