/*
 * Binds getPushRegistrationManager into Dagger's Factory interface with two injected inputs. The
 * constructor and create store the module plus the SdkManager and Resources providers. get()
 * resolves the SdkManager first and Resources second, in Java's left-to-right argument order, then
 * forwards both to the static provideResourceBundle. Nothing is cached, so each get() repeats the
 * module call.
 */
package app.di6;

import android.content.res.Resources;

import app.data2.SdkManager;
import app.notification2.PushRegistrationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a PushRegistrationManager from AppModule2.getPushRegistrationManager, which takes both
 * the SdkManager and Resources.
 */
public final class ResourceBundleFactory implements Factory<PushRegistrationManager> {
    private final AppModule2 module;

    private final Provider<SdkManager> sessionProvider;

    private final Provider<Resources> resourcesProvider;

    public ResourceBundleFactory(AppModule2 module,
            Provider<SdkManager> sessionProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceBundleFactory create(AppModule2 module,
            Provider<SdkManager> sessionProvider, Provider<Resources> resourcesProvider) {
        return new ResourceBundleFactory(module, sessionProvider, resourcesProvider);
    }

    public static PushRegistrationManager provideResourceBundle(AppModule2 module,
            SdkManager serviceNowManager, Resources resources) {
        // Returned directly, without the Preconditions.f call that most sibling factories apply to module
        // results.
        return module.getPushRegistrationManager(serviceNowManager, resources);
    }

    @Override
    public PushRegistrationManager get() {
        // If either provider throws, the module method is never reached, and if sessionProvider
        // throws, resourcesProvider is not called.
        return provideResourceBundle(module, sessionProvider.get(), resourcesProvider.get());
    }
}
