package storage

import android.annotation.SuppressLint
import app.storage.PreferencesProvider

internal class SecureCacheProvider(
    private val preferenceProvider: PreferencesProvider,
) {
    /**
     * Removes every key in the named file. commit runs on the caller's thread, with no dispatcher
     * switch.
     */
    @SuppressLint("ApplySharedPref")
    suspend fun clearPreferences(name: String) {
        preferenceProvider.getPreferences(name).edit().clear().commit()
    }

    /**
     * Each call returns a new SecureCache over the same named preferences, using the default
     * dispatcher.
     */
    suspend fun createCache(name: String): SecureCache {
        return SecureCache(
            preferenceProvider.getPreferences(name)
        )
    }
}
