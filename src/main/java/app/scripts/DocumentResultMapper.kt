package app.scripts

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.PostDocumentBody

/**
 * A mapper to turn the result of the document script into a rx source of the document data
 *
 * Handles success/errors of the scripts and maps errors accordingly
 */
class DocumentResultMapper(
    private val mobileScriptApi: MobileScriptApi,
    private val gson: Gson,
) {
    private fun extractData(mobileScriptResult: MobileScriptResult): yn.m_2<JsonElement> {
        return yn.m_2.e { mapResult(mobileScriptResult) }
    }

    private fun mapResult(mobileScriptResult: MobileScriptResult): yn.m_2<JsonElement> {
        // Success without data and Unchanged both produce no document. Only Error is turned into a
        // failure.
        return when (mobileScriptResult.code) {
            SyncResult.Success -> mobileScriptResult.data?.let { documentData ->
                yn.m_2.s(documentData)
            } ?: yn.m_2.k()
            SyncResult.Unchanged -> yn.m_2.k()
            SyncResult.Error -> {
                val errorString = "" // the script errors are not included in the message
                yn.m_2.l(Throwable("Error returned from scripts. Errors: $errorString"))
            }
        }
    }

    fun getDocumentData(documentRequestBody: PostDocumentBody): yn.m_2<JsonElement> {
        // The document request is serialized by MobileScriptApi, and each script result then goes
        // through the mapping above.
        return mobileScriptApi.getDocument(documentRequestBody).t { result -> extractData(result) }
    }
}
