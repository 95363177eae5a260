package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;

/**
 * get() creates a new SessionContextInterceptor on every call.
 */
public final class SessionInterceptorFactory implements mn.e<SessionContextInterceptor> {

    private final yo.a<AuthenticationManager> authProvider;

    public SessionInterceptorFactory(yo.a<AuthenticationManager> authProvider) {
        this.authProvider = authProvider;
    }

    public static SessionInterceptorFactory create(yo.a<AuthenticationManager> authProvider) {
        return new SessionInterceptorFactory(authProvider);
    }

    /**
     * Exists because the interceptor's constructor is package-private, so callers outside
     * app.account build it through this method.
     */
    public static SessionContextInterceptor newInstance(AuthenticationManager auth) {
        return new SessionContextInterceptor(auth);
    }

    @Override
    public SessionContextInterceptor get() {
        return newInstance(authProvider.get());
    }
}
