/*
 * Stores a client identifier as a secret and an app id under two keys of one cache from the
 * provider, rebuilds a ClientIdentifier from them on read, and clears that whole cache to forget
 * it.
 */
package di.core

import auth.client.ClientIdentifier
import storage.SecureCacheProvider

/**
 * Keeps the client identifier the device received when it registered for device trust.
 */
class ClientIdentifierRepository(private val cacheProvider: SecureCacheProvider) {

    suspend fun getClientIdentifier(): ClientIdentifier? {
        // Null when the cache is unavailable or either key is missing, so a half-stored pair reads
        // as no identifier.
        val cache = cacheProvider.get(PREFERENCES) ?: return null
        val secret = cache.getString(KEY_SECRET) ?: return null
        val appId = cache.getString(KEY_APP_ID) ?: return null
        return ClientIdentifier(secret, appId)
    }

    suspend fun saveClientIdentifier(clientIdentifier: ClientIdentifier) {
        val cache = cacheProvider.get(PREFERENCES) ?: return
        cache.saveString(KEY_SECRET, clientIdentifier.secret)
        cache.saveString(KEY_APP_ID, clientIdentifier.clientToAppMappingId)
    }

    suspend fun clearClientIdentifier() {
        cacheProvider.clear(PREFERENCES)
    }

    companion object {
        private const val PREFERENCES = "torvivex_client_identifier"
        private const val KEY_SECRET = "secret"
        private const val KEY_APP_ID = "app_id"
    }
}
