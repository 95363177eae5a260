/*
 * Runs offline attachment and write-back actions through the mobile script API and turns each
 * script result code into an Rx Maybe. resolve sends the document JSON, its context and the
 * converted attachment metadata to addAttachments, then emits the returned data as a string.
 * submitWriteBackAction first waits for the request body and performs the action. It then records
 * the action as a NOT_SYNCED outbox item through the data source, and only after that emits the
 * alert. Both methods are deferred, so no script call happens until subscription.
 */
package app.offline3

import app.model.WidgetDataSource
import app.scripts.MobileScriptApi
import app.scripts.MobileScriptResult
import app.scripts.SyncResult
import com.google.gson.Gson
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import outbox.WriteBackOutboxItem
import java.util.Date
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WriteBackActionRunner(
    private val mobileScriptApi: MobileScriptApi,
    private val offlineWriteBackActionsDao: WidgetDataSource,
    private val gson: Gson
) : AttachmentUrlResolver {


    override fun resolve(
        actionMetadataModel: ActionMetadataModel,
        documentJson: String,
        offlineAttachmentMetadata: List<UploadRequestItem>,
        documentContext: String
    ): Maybe<String> {
        // Deferring re-runs addAttachments on each subscription rather than once when resolve is
        // called.
        return Maybe.defer {
            mobileScriptApi.addAttachments(documentJson, documentContext, offlineAttachmentMetadata.map { it.toOfflineAttachmentMetadata() })
                .flatMapMaybe { result: MobileScriptResult ->
                    when (result.mobileScriptResultCode) {
                        SyncResult.Success -> {
                            // Success without data is still treated as a failure, since there is
                            // no updated document to emit.
                            if (result.data == null) {
                                Maybe.error(Throwable("Result shows success but data is null"))
                            } else {
                                // The data is emitted as its JSON text through toString.
                                Maybe.just(result.data.toString())
                            }
                        }

                        // Unchanged carries no attachment data; an Error fails the result.
                        SyncResult.Unchanged -> {
                            Maybe.empty()
                        }

                        SyncResult.Error -> {
                            Maybe.error(Throwable("Error returned from scripts while adding attachments"))
                        }

                    }
            }
                .observeOn(Schedulers.io())
        }
    }

    fun submitWriteBackAction(
        actionMetadataModel: ActionMetadataModel,
        list: List<ParamValue<*>?>?,
        redirection: Redirection?,
        model: FullDocumentNetworkModel?,
        postWriteBackActionBodySingle: Single<PostWriteBackActionBody>
    ): Maybe<AlertResponse> {

        return Maybe.defer {
            // If the body Single fails, the action is never performed and its error is passed
            // through.
            postWriteBackActionBodySingle.flatMapMaybe { postWriteBackActionBody: PostWriteBackActionBody ->

                mobileScriptApi.performAction(postWriteBackActionBody)
                    .flatMapMaybe { result: MobileScriptResult ->
                        when (result.mobileScriptResultCode) {
                            SyncResult.Success,
                            SyncResult.Unchanged -> {
                                var alertResponse = AlertResponse()
                                // Null or JSON-null data skips parsing, which leaves an empty
                                // AlertResponse as the emitted value.
                                if (result.data != null && !result.data.isJsonNull) {
                                    val response: OfflinePerformActionResponse =
                                        gson.fromJson(
                                            result.data,
                                            OfflinePerformActionResponse::class.java
                                        )
                                    // The context is copied onto the body before it is stored, so
                                    // the outbox item carries the context returned by the script.
                                    postWriteBackActionBody.actionResultContext =
                                        response.getActionResultContext()
                                    alertResponse = response.getAlertResponse()!!
                                }

                                // Both Success and Unchanged create the item, stamped with the
                                // current time and the caller's name, params, redirection and
                                // model.
                                val writeBackItem: WriteBackOutboxItem =
                                    WriteBackOutboxItem.create(
                                        postWriteBackActionBody, Date(),
                                        SyncStatus.NOT_SYNCED, actionMetadataModel.getName(), list,
                                        redirection, model
                                    )
                                // The alert is emitted only after saveItem completes; a failed
                                // save turns the whole Maybe into an error and no alert is
                                // emitted.
                                return@flatMapMaybe offlineWriteBackActionsDao.saveItem(writeBackItem)
                                    .andThen(
                                        Maybe.just(
                                            alertResponse
                                        )
                                    )
                            }

                            // Script errors fail the Maybe with a fixed message, and nothing is
                            // saved to the outbox.
                            SyncResult.Error -> {
                                result.errors
                                var errorMessage =
                                    """
                                        Error returned from scripts. Errors: 
                                        """.trimIndent()
                                //TODO: Add Logic to get error message maybe from errors
                                return@flatMapMaybe Maybe.error(Throwable(errorMessage))
                            }
                        }
                    }
                    .observeOn(Schedulers.io())
            }
        }

    }

}
