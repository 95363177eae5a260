/*
 * Exposes reads and writes of offline documents to JavaScript running in a web view, passing each
 * call straight to the offline DAO. Methods marked JavascriptInterface are called on the web
 * view's background JavaScript thread, not the UI thread.
 */
package app.scripts

import android.webkit.JavascriptInterface
import com.zennetec.sdk.offline.db.OfflineDao
import java.io.IOException
import outbox.OfflineDocumentEntity

/**
 * JS bridge for getting and setting offline documents.
 */
class DocumentStoreBridge(private val offlineDao: OfflineDao) : JsBridge {
    override fun getName() = "documentStore"

    @Throws(IOException::class)
    @JavascriptInterface
    fun getDocument(id: String): String {
        // Reads with false as the DAO's second argument, the same flag setDocument writes with.
        return offlineDao.getDocument(id, false)
    }

    @JavascriptInterface
    fun setDocument(id: String, document: String) {
        // Stores the raw document string under its id as a new entity with the flag set to false.
        offlineDao.saveDocument(
                OfflineDocumentEntity(
                        id,
                        document,
                        false
                )
        )
    }
}
