/*
 * Stores a device-trust flag as a boolean in a named secure cache. A missing cache or a missing
 * key reads as false.
 */
package torvivex.domain

import storage.SecureCacheProvider as CacheProvider

class DeviceTrustEnabledRepository(
    private val cacheProvider: CacheProvider,
) {
    suspend fun isDeviceTrustEnabled(): Boolean {
        val secureCache = cacheProvider.get(DEVICE_TRUST_ENABLED_CACHE_FILE) ?: return false
        return secureCache.getBoolean(KEY_ENABLED) ?: false
    }

    /**
     * Only true is written. False and null both delete the whole cache file, so a later read
     * returns false. If the cache can't be obtained, enabling does nothing.
     */
    suspend fun setEnabled(enabled: Boolean?) {
        when (enabled) {
            true -> {
                val secureCache = cacheProvider.get(DEVICE_TRUST_ENABLED_CACHE_FILE) ?: return
                secureCache.saveBoolean(KEY_ENABLED, true)
            }
            else -> clear()
        }
    }

    suspend fun clear() {
        cacheProvider.delete(DEVICE_TRUST_ENABLED_CACHE_FILE)
    }

    companion object {
        private const val DEVICE_TRUST_ENABLED_CACHE_FILE = "torvivex_device_trust_enabled"
        private const val KEY_ENABLED = "enabled"
    }
}
