package app.auth3

import net.openid.appauth.c
import net.openid.appauth.AuthorizationServiceConfiguration

abstract class AuthorizationServiceFactory {
    companion object {
        @JvmStatic
        fun create(serviceConfig: AuthorizationServiceConfiguration, mockAuth: Boolean): c {
            // mockAuth swaps in the mock service, built from the same configuration.
            return if (mockAuth) {
                app.auth.MockAuthorizationService(serviceConfig)
            } else c(serviceConfig)
        }
    }
}
