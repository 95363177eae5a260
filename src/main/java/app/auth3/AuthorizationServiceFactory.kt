package app.auth3

import net.openid.appauth.c
import net.openid.appauth.h_2

abstract class AuthorizationServiceFactory {
    companion object {
        @JvmStatic
        fun create(serviceConfig: h_2, mockAuth: Boolean): c {
            // mockAuth swaps in the mock service, built from the same configuration.
            return if (mockAuth) {
                app.auth.MockAuthorizationService(serviceConfig)
            } else c(serviceConfig)
        }
    }
}
