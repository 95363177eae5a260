/*
 * Supplies CustomTabsOptions that AppModule2.getNotificationConfig builds from a ThemeColors2
 * value. get() asks the ThemeColors2 provider first and then calls the module. A null module
 * result makes checkNotNullFromProvides throw NullPointerException rather than return. Nothing is
 * cached, so each get() repeats both steps.
 */
package app.di6;

import app.links.CustomTabsOptions;
import app.theme.ThemeColors2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticatorFactory implements Factory<CustomTabsOptions> {
    private final AppModule2 module;

    private final Provider<ThemeColors2> provider;

    public AuthenticatorFactory(AppModule2 module, Provider<ThemeColors2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AuthenticatorFactory create(AppModule2 module,
            Provider<ThemeColors2> provider) {
        return new AuthenticatorFactory(module, provider);
    }

    public static CustomTabsOptions provideAuthenticator(AppModule2 module,
            ThemeColors2 themeColors) {
        return Preconditions.checkNotNullFromProvides(module.getNotificationConfig(themeColors));
    }

    @Override
    public CustomTabsOptions get() {
        return provideAuthenticator(module, provider.get());
    }
}
