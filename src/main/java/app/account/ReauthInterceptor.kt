package app.account

import com.zennetec.sdk.auth.AuthenticationManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds headers to authentication requests.
 *
 * Sets an X-AuthorizeByCookieFirst header that determines whether to try cookie-based auth first or token-based auth first.
 * Sets an interactive session header when the session is interactive.
 */
internal class ReauthInterceptor(
    private val authenticationManager: AuthenticationManager,
    private val csrfUserTokenHelper: ConfigHolder,
    private val interactiveSession: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers go on a copy of the request; the original request is left unchanged.
        val builder = chain.request().newBuilder()
        // The reauth-token header check in the below "if" block is used to determine if the request, which will use the given token,
        // is a reauth request.
        if (chain.request().header(REAUTH_TOKEN_HEADER).isNullOrEmpty()) {
            /**
             * This line controls whether to try to reauth with cookies first, or token auth first.
             * true == cookies
             */
            builder.header(X_AUTHORIZE_BY_COOKIE_FIRST_HEADER, authenticationManager.getReady().toString())
        } else {
            // A reauth token is present, so token auth is tried first.
            builder.header(X_AUTHORIZE_BY_COOKIE_FIRST_HEADER, "false")
        }

        // CSRF headers are added after the auth-order header on the same builder.
        csrfUserTokenHelper.addHeaders(builder)

        // The header is omitted rather than sent as "false" for non-interactive sessions.
        if (interactiveSession) {
            builder.header(X_INTERACTIVE_SESSION_HEADER, "true")
        }

        return chain.proceed(builder.build())
    }

    companion object {
        private const val X_AUTHORIZE_BY_COOKIE_FIRST_HEADER = "X-AuthorizeByCookieFirst"
        private const val X_INTERACTIVE_SESSION_HEADER = "X-Interactive-Session"
        private const val REAUTH_TOKEN_HEADER = "Reauth-Token"
    }
}
