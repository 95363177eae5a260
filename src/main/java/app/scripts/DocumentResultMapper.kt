package app.scripts

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import io.reactivex.Maybe

/**
 * A mapper to turn the result of the document script into a rx source of the document data
 *
 * Handles success/errors of the scripts and maps errors accordingly
 */
class DocumentResultMapper(
    private val mobileScriptApi: MobileScriptApi,
    private val gson: Gson,
) {
    private fun extractData(mobileScriptResult: MobileScriptResult): Maybe<JsonElement> {
        return Maybe.defer { mapResult(mobileScriptResult) }
    }

    private fun mapResult(mobileScriptResult: MobileScriptResult): Maybe<JsonElement> {
        // Success without data and Unchanged both produce no document. Only Error is turned into a
        // failure.
        return when (mobileScriptResult.mobileScriptResultCode) {
            SyncResult.Success -> mobileScriptResult.data?.let { documentData ->
                Maybe.just(documentData)
            } ?: Maybe.empty()
            SyncResult.Unchanged -> Maybe.empty()
            SyncResult.Error -> {
                val errorString = "" // the script errors are not included in the message
                Maybe.error(Throwable("Error returned from scripts. Errors: $errorString"))
            }
        }
    }

    fun getDocumentData(documentRequestBody: PostDocumentBody): Maybe<JsonElement> {
        // The document request is serialized by MobileScriptApi, and each script result then goes
        // through the mapping above.
        return mobileScriptApi.getDocument(documentRequestBody).flatMapMaybe { result -> extractData(result) }
    }
}
