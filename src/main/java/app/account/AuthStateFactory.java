/*
 * Dagger Factory that builds a ReauthInterceptor from an AuthenticationManager, a ConfigHolder and
 * an offline flag. get() reads every provider on each call and returns a new interceptor each
 * time. newInstance builds one from plain values, and create is a static alias for the
 * constructor.
 */
package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthStateFactory implements Factory<ReauthInterceptor> {

    private final Provider<AuthenticationManager> authProvider;

    private final Provider<ConfigHolder> prefsProvider;

    private final Provider<Boolean> offlineProvider;

    public AuthStateFactory(Provider<AuthenticationManager> authProvider, Provider<ConfigHolder> prefsProvider, Provider<Boolean> offlineProvider) {
        this.authProvider = authProvider;
        this.prefsProvider = prefsProvider;
        this.offlineProvider = offlineProvider;
    }

    public static AuthStateFactory create(Provider<AuthenticationManager> authProvider, Provider<ConfigHolder> prefsProvider, Provider<Boolean> offlineProvider) {
        return new AuthStateFactory(authProvider, prefsProvider, offlineProvider);
    }

    public static ReauthInterceptor newInstance(AuthenticationManager auth, ConfigHolder prefs, boolean offline) {
        return new ReauthInterceptor(auth, prefs, offline);
    }

    @Override
    public ReauthInterceptor get() {
        // offlineProvider.get() yields a Boolean that is unboxed to boolean here. A provider
        // returning null would throw NullPointerException.
        return newInstance(authProvider.get(), prefsProvider.get(), offlineProvider.get());
    }
}
