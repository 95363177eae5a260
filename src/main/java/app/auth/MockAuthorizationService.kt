package app.auth

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest

/**
 * Builds a refresh request from fixed client values for the given configuration.
 */
class MockAuthorizationService(private val serviceConfig: AuthorizationServiceConfiguration) : AuthState() {
    override fun createTokenRefreshRequest(): TokenRequest {
        return TokenRequest.Builder(serviceConfig, "mockClientId")
            .h("refresh_token")
            .l("scope")
            .k("refreshToken")
            .build()
    }

    /**
     * Returns a fixed token string.
     */
    override fun c(): String = "mockAccessToken"

    companion object
}
