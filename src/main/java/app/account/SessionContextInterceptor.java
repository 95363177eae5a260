/*
 * OkHttp interceptor that adds the authentication manager's current session context to each
 * outgoing request as a header. When no context exists, the request goes on unchanged.
 */
package app.account;

import com.zennetec.sdk.auth.AuthenticationManager;

import okhttp3.Interceptor;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;

public class SessionContextInterceptor implements Interceptor {

    private AuthenticationManager auth;

    SessionContextInterceptor(AuthenticationManager auth) {
        this.auth = auth;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read for each request, so a context change applies from the next call onward.
        String ctx = this.auth.getSessionContext();
        if (ctx != null) {
            // header() replaces any existing value under this name rather than adding a second
            // one.
            request = request.newBuilder().header("X-SNMobileApp-SessionContext", ctx).build();
        }
        return chain.proceed(request);
    }
}
