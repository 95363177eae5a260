package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;

/**
 * get() builds a new ReauthInterceptor on every call.
 */
public final class AuthStateFactory implements mn.e<ReauthInterceptor> {

    private final yo.a<AuthenticationManager> authProvider;

    private final yo.a<ConfigHolder> prefsProvider;

    private final yo.a<Boolean> offlineProvider;

    public AuthStateFactory(yo.a<AuthenticationManager> authProvider, yo.a<ConfigHolder> prefsProvider, yo.a<Boolean> offlineProvider) {
        this.authProvider = authProvider;
        this.prefsProvider = prefsProvider;
        this.offlineProvider = offlineProvider;
    }

    public static AuthStateFactory create(yo.a<AuthenticationManager> authProvider, yo.a<ConfigHolder> prefsProvider, yo.a<Boolean> offlineProvider) {
        return new AuthStateFactory(authProvider, prefsProvider, offlineProvider);
    }

    public static ReauthInterceptor newInstance(AuthenticationManager auth, ConfigHolder prefs, boolean offline) {
        return new ReauthInterceptor(auth, prefs, offline);
    }

    @Override
    public ReauthInterceptor get() {
        // offlineProvider yields a Boolean that is unboxed to boolean, so a null value throws
        // NullPointerException.
        return newInstance(authProvider.get(), prefsProvider.get(), offlineProvider.get());
    }
}
