package storage

import android.webkit.JavascriptInterface
import app.scripts.JsBridge
import com.zennetec.sdk.scripts.keyValStorage.MobileClientScriptsDatabase

/**
 * JS bridge for the client scripts' key-value storage.
 */
class KeyValStorageBridge internal constructor(
    private val database: MobileClientScriptsDatabase,
) : JsBridge {
    /**
     * Name the scripts use to reach this bridge.
     */
    override fun getName() = "keyValStorage"

    /**
     * Null when nothing is stored under the key.
     */
    @JavascriptInterface
    fun getValue(key: String?): String? = database.getValue(key)

    @JavascriptInterface
    fun putValue(key: String, value: String) {
        database.putValue(key, value)
    }

    @JavascriptInterface
    fun clear() {
        database.clear()
    }
}
