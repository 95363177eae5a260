/*
 * Dagger Factory for SessionContextInterceptor. get() reads the AuthenticationManager provider on
 * each call and wraps the result in a new interceptor. newInstance builds one from a plain manager
 * without a provider. create is a static alias for the constructor.
 */
package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionInterceptorFactory implements Factory<SessionContextInterceptor> {

    private final Provider<AuthenticationManager> authProvider;

    public SessionInterceptorFactory(Provider<AuthenticationManager> authProvider) {
        this.authProvider = authProvider;
    }

    public static SessionInterceptorFactory create(Provider<AuthenticationManager> authProvider) {
        return new SessionInterceptorFactory(authProvider);
    }

    public static SessionContextInterceptor newInstance(AuthenticationManager auth) {
        return new SessionContextInterceptor(auth);
    }

    @Override
    public SessionContextInterceptor get() {
        // No caching here: two get() calls give two distinct interceptors.
        return newInstance(authProvider.get());
    }
}
