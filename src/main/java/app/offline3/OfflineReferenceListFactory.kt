/*
 * Answers parameter reference list queries offline by running a mobile script instead of making a
 * server call. The request fields are packed into a ParameterReferenceListBody, and the script
 * produces a document from it. DocumentDataAdapter then turns the document's data into the
 * response. The whole chain runs in a coroutine on the IO dispatcher and is exposed as an RxJava
 * Single.
 */
package app.offline3

import app.data2.DocumentDataAdapter
import app.data2.ParameterReferenceService
import app.data2.ReferencePagingKey
import app.scripts.MobileScriptApi
import app.scripts.SyncResult
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.ReferenceListGenerationException
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.asSingle
import kotlinx.coroutines.rx2.await

class OfflineReferenceListFactory(
        private val serviceProvider: MobileScriptApi?,
        private val scriptApi: DocumentDataAdapter?
) : ParameterReferenceService {
    override fun queryParameterReferences(
            key: ReferencePagingKey?,
            attributes: Attributes?,
            reportId: String?,
            feedState: String?,
            pageSize: JsonElement?,
            parameterData: ParameterData?,
            reportCode: String?,
            parameterReference: String?,
            paramValues: List<ParamValue<*>>?,
            searchTxt: String?,
            attachCode: String?
    ): Single<ParameterReferenceListResponse> {
        // async starts at once on a new scope, so the work begins when this method is called, not
        // on subscription. Any exception thrown inside reaches subscribers as the Single's error.
        return CoroutineScope(Dispatchers.IO)
            .async {
                // A null dependency fails the Single with ReferenceListGenerationException instead
                // of throwing to the caller.
                if (serviceProvider == null) {
                    throw ReferenceListGenerationException(listOf("No mobile script api available"))
                }
                if (scriptApi == null) {
                    throw ReferenceListGenerationException(listOf("No mobile script api available"))
                }
                val body = ParameterReferenceListBody(
                    key?.element,
                    attributes,
                    reportId,
                    feedState,
                    pageSize,
                    parameterData,
                    reportCode,
                    parameterReference
                )
                val result = serviceProvider.generateReferenceListDocument(body)
                // An Error result always fails the Single, and the exception carries the result's
                // message list.
                if (result.mobileScriptResultCode == SyncResult.Error) {
                    // With no errors the exception gets a null list; otherwise the errors' string
                    // form is its single entry.
                    throw ReferenceListGenerationException(result.errors?.let { listOf(it.toString()) })
                }
                // The adapter's Single is awaited, so its value or error becomes this Single's
                // result.
                scriptApi.adaptReferenceList(result.data).await()
            }.asSingle(Dispatchers.IO)
    }
}
