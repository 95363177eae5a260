/*
 * Builds the authorization state for a service configuration: a MockAuthorizationService when
 * mockAuth is set, otherwise a plain AuthState.
 */
package app.auth3

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

abstract class AuthorizationServiceFactory {
    companion object {
        @JvmStatic
        fun create(serviceConfig: AuthorizationServiceConfiguration, mockAuth: Boolean): AuthState {
            return if (mockAuth) {
                app.auth.MockAuthorizationService(serviceConfig)
            } else AuthState(serviceConfig)
        }
    }
}
