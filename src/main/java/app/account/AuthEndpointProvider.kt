package app.account

import torvivex.domain.AppSession
import android.net.Uri
import app.data2.ClientSession
import kotlinx.coroutines.runBlocking

/**
 * Helper class to build the endpoint URIs for authentication requests.
 *
 * Provides methods to construct URIs for:
 * - Token retrieval (oauth_token.do)
 * - Re-authentication (oauth_auth.do / oauth_auth_air_mobile.do)
 *
 * Handles endpoint selection based on client type and interactive session state.
 *
 * @param clientTypeRequestHeader The client type header value
 * @param environment The client environment that supplies the base URL
 * @param deviceRegistrationManager Supplies the network token
 */
internal class AuthEndpointProvider(
    private val clientTypeRequestHeader: String,
    private val environment: ClientSession,
    private val deviceRegistrationManager: AppSession
) {
    /**
     * Appends the client type parameter when the environment enables it.
     */
    private fun Uri.Builder.appendClientType(): Uri.Builder {
        // client_type is sent only in debuggable environments.
        if (environment.isDebuggable()) {
            appendQueryParameter("client_type", clientTypeRequestHeader)
        }
        return this
    }

    /**
     * Appends the user sys ID parameter for the special client type when the session isn't interactive.
     */
    private fun Uri.Builder.appendUserSysId(interactiveSession: Boolean): Uri.Builder {
        // Only the Lightstep client type adds user_sys_id, and only for non-interactive sessions.
        // Its value comes from environment.getUserAgent().
        if (isLightstep() && !interactiveSession) {
            appendQueryParameter("user_sys_id", environment.getUserAgent())
        }
        return this
    }

    /**
     * Appends the reauth/logoutfirst parameter.
     */
    private fun Uri.Builder.appendReauthFlag(interactiveSession: Boolean): Uri.Builder {
        // Exactly one of these is added: reauth=true for interactive sessions, logoutfirst=true
        // otherwise.
        appendQueryParameter(if (interactiveSession) "reauth" else "logoutfirst", "true")
        return this
    }

    /**
     * Appends the network token when one is available.
     */
    private fun Uri.Builder.appendNetworkToken(): Uri.Builder {
        // runBlocking blocks the calling thread until the token lookup finishes. A null token
        // omits the parameter.
        val networkToken: String? = runBlocking { deviceRegistrationManager.getNetworkToken(environment.getAppId()) }
        if (networkToken != null) {
            appendQueryParameter(
                "glide_tdn_tkn",
                networkToken
            )
        }
        return this
    }

    /**
     * Determines the appropriate endpoint path for re-authentication based on interactive session state.
     *
     * @param interactiveSession Whether this is an interactive session
     * @return The endpoint path
     */
    private fun getReauthPath(interactiveSession: Boolean): String {
        // Must stay consistent with appendUserSysId: the Lightstep non-interactive case is the
        // only one using the mobile path.
        return if (isLightstep() && !interactiveSession) {
            AUTH
        } else {
            OAUTH_AUTH
        }
    }

    private fun isLightstep(): Boolean {
        return clientTypeRequestHeader == LIGHTSTEP_CLIENT_TYPE
    }

    /**
     * Constructs the re-authentication URI with appropriate parameters.
     *
     * @param interactiveSession Whether the session is interactive
     * @return URI for re-authentication
     */
    fun buildReauthUri(interactiveSession: Boolean): Uri =
        Uri.parse(environment.getAppId())
            .buildUpon()
            .path(getReauthPath(interactiveSession))
            .appendReauthFlag(interactiveSession)
            .appendClientType()
            .appendNetworkToken()
            .appendUserSysId(interactiveSession)
            .build()

    /**
     * Constructs the token retrieval URI.
     *
     * @return URI for token retrieval
     */
    fun buildTokenUri(): Uri = Uri.parse(environment.getAppId())
        .buildUpon()
        .path(TOKEN)
        .build()

    /**
     * Contains constants for endpoint paths and the client type.
     */
    private companion object {
        const val TOKEN = "oauth_token.do"
        const val OAUTH_AUTH = "oauth_auth.do"
        const val AUTH = "oauth_auth_air_mobile.do"
        const val LIGHTSTEP_CLIENT_TYPE = "Lightstep"
    }
}
