package app.auth.webview

import storage.SecureCacheProvider as CacheProvider

/**
 * A repository to store and clear the timeout value from the
 * webview authentication.
 */
class WebViewTimeoutRepository(private val cacheProvider: CacheProvider) {

    /**
     * Stores the timeout value of a successful authentication attempt
     * using the webview. To clear the value, pass null.
     */
    suspend fun save(timeout: Int?) {
        // Null means clear, which drops the whole preferences group rather than only the timeout
        // entry.
        if (timeout == null) {
            clearTimeout()
        } else {
            // If the provider returns no store for this group, nothing is saved and no error is
            // raised.
            cacheProvider.get(KEY_PREFERENCES)?.saveInt(KEY_TIMEOUT, timeout)
        }
    }

    /**
     * Clears the timeout value stored by [save] from the cache.
     */
    suspend fun clearTimeout() {
        cacheProvider.clear(KEY_PREFERENCES)
    }

    companion object {
        private const val KEY_PREFERENCES = "torvivex_webview_timeout_prefs"
        private const val KEY_TIMEOUT = "timeout"
    }
}
