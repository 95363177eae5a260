/*
 * Builds an AppAuth AuthorizationService from a configuration that uses the given connection
 * builder and the config manager's browser matcher. It returns null if construction throws a
 * NullPointerException, so callers must handle a missing service.
 */
package app.di2

import android.content.Context
import app.links.AppConfigManager
import net.openid.appauth.AppAuthConfiguration.Builder
import net.openid.appauth.AuthorizationService
import net.openid.appauth.connectivity.ConnectionBuilder

class AuthorizationServiceFactory {
    fun createAuthorizationService(context: Context, appConfigManager: AppConfigManager, connectionBuilder: ConnectionBuilder): AuthorizationService? {
        val config = Builder()
                .setConnectionBuilder(connectionBuilder)
                .setBrowserMatcher(appConfigManager.browserMatcher)
                .build()
        return try {
            AuthorizationService(context, config)
        } catch (e: NullPointerException) {
            // Authorization is unavailable when the service can't be created
            null
        }
    }
}
