package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;

import er.w_2;

import java.io.IOException;

/**
 * Adds the session context header to every outgoing request when one is available.
 */
public class SessionContextInterceptor implements w_2 {

    private AuthenticationManager auth;

    SessionContextInterceptor(AuthenticationManager auth) {
        this.auth = auth;
    }

    @Override
    public er.e0_2 intercept(w_2.a chain) throws IOException {
        er.c0_2 request = chain.r();
        String ctx = this.auth.getSessionContext();
        // With no session context, the request is sent unchanged.
        if (ctx != null) {
            request = request.h().e("X-SNMobileApp-SessionContext", ctx).b();
        }
        return chain.a(request);
    }
}
