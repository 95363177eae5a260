/*
 * Persists one debug flag, whether the on-disk cache is forced, in the preferences store named
 * debug_preferences; reads return false until it has been set.
 */
package app.debugdrawer

import android.content.SharedPreferences
import app.storage.PreferencesProvider

class DebugPreferences(preferenceProvider: PreferencesProvider) {
    private val preferences: SharedPreferences =
        preferenceProvider.getPreferences("debug_preferences")

    fun isForceUseOnDiskCache(): Boolean {
        return preferences.getBoolean(cacheKey, false)
    }

    fun setForceUseOnDiskCache(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(cacheKey, value)
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // read right after this call already sees it.
        editor.apply()
    }

    private val cacheKey = "force_use_on_disk_cache"

    companion object
}
