/*
 * OkHttp interceptor that puts the current access token from AuthenticationManager on every
 * outgoing request as a Bearer Authorization header. It also offers the static helpers
 * TokenAuthenticator uses to read and rewrite that header.
 */
package com.zennetec.sdk.auth;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import net.openid.appauth.AuthState;

public class AuthorizationInterceptor implements Interceptor {
    public static String getHeaderName() {
        return "Authorization";
    }

    public static String formatBearer(final String token) {
        return String.format("Bearer %s", token);
    }

    private final AuthenticationManager authManager;

    AuthorizationInterceptor(final AuthenticationManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        // The token is read again for each request, so a refreshed token is used as soon as the
        // manager holds it.
        final Request newRequest = addAuthHeader(getAccessToken(authManager), chain.request());
        return chain.proceed(newRequest);
    }

    static Request addAuthHeader(final String accessToken, final Request original) {
        Request.Builder builder = original.newBuilder();
        // Remove any existing Authorization header so only one is sent.
        builder.removeHeader(getHeaderName());
        // A null or empty token leaves the request with no Authorization header at all.
        if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
            builder.addHeader(getHeaderName(), formatBearer(accessToken));
        }
        return builder.build();
    }

    static String getAccessToken(final AuthenticationManager authManager) {
        final AuthState state = authManager.getAuthState();
        return (state != null) ? state.getAccessToken() : null;
    }

    /**
     * Returns the header with every "Bearer " removed and then trimmed, so "Bearer abc" gives
     * "abc"; a missing header gives an empty string.
     */
    static String extractToken(final Request request) {
        String result = "";
        final String header = request.header(getHeaderName());
        if (header != null) {
            result = header.replace(String.format("Bearer %s", ""), "")
                    .trim();
        }
        return result;
    }
}
