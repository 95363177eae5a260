/*
 * Extends the AppAuth AuthState so that token refresh and access-token reads return fixed values
 * instead of state held by the object.
 */
package app.auth

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest

class MockAuthorizationService(private val serviceConfig: AuthorizationServiceConfiguration) : AuthState() {
    override fun createTokenRefreshRequest(): TokenRequest {
        // The refresh request uses the given configuration with constant client, scope and
        // refresh-token strings.
        return TokenRequest.Builder(serviceConfig, "mockClientId")
            .setGrantType("refresh_token")
            .setScope("scope")
            .setRefreshToken("refreshToken")
            .build()
    }

    override fun getAccessToken(): String = "mockAccessToken"

    companion object
}
