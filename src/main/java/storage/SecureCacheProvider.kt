/*
 * Creates SecureCache instances and clears stores, each looked up by name through
 * PreferencesProvider. The get, clear and delete members only forward to createCache and
 * clearPreferences.
 */
package storage

import android.annotation.SuppressLint
import app.storage.PreferencesProvider

class SecureCacheProvider(
    private val preferenceProvider: PreferencesProvider,
) {
    @SuppressLint("ApplySharedPref")
    suspend fun clearPreferences(name: String) {
        // clear() removes every key in the named store, and commit() writes the change
        // synchronously.
        preferenceProvider.getPreferences(name).edit().clear().commit()
    }

    suspend fun createCache(name: String): SecureCache {
        return SecureCache(
            preferenceProvider.getPreferences(name)
        )
    }

    // The names callers use for the two members above.

    suspend fun get(name: String): SecureCache? = createCache(name)

    suspend fun clear(name: String) = clearPreferences(name)

    /**
     * Does exactly what clear does.
     */
    suspend fun delete(name: String) = clearPreferences(name)
}
