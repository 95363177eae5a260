/*
 * Exposes MetadataRepository lookups to page JavaScript under the name metadataStore. Each method
 * passes its arguments straight through and returns the repository's JSON text or null.
 */
package metadata

import android.webkit.JavascriptInterface
import app.scripts.JsBridge

class MetadataJsBridge(
    private val metadataRepository: MetadataRepository
) : JsBridge {
    override fun getName(): String = "metadataStore"

    @JavascriptInterface
    fun getAllElements(elementType: String): String? {
        return metadataRepository.getAllElementsJson(elementType)
    }

    @JavascriptInterface
    fun getElement(elementType: String, elementId: String): String? {
        return metadataRepository.getElementJson(elementType, elementId)
    }
}
