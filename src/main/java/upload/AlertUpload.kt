/*
 * Uploads each attachment file that an outbox item's document parameters list to the upload URL
 * the execution result gives for that attachment key, and gathers the alerts the server returns.
 * collectAttachmentUploads builds the list of UploadContent, and uploadAllAlerts streams it
 * through concatMapSingle. The next upload therefore starts only after the previous Single has
 * emitted, and the first error ends the whole result with that error. Each upload turns the REST
 * client's callback object into a Single: logEvent parses the response and succeeds, and logError
 * fails. The final pair holds the set of uploaded vault keys and every returned alert in upload
 * order.
 */
package upload

import app.data2.RestClient
import app.data2.SdkManager
import com.google.gson.Gson
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.general.UrlModel
import errors.ErrorConsumer
import logging.Logger
import outbox.WriteBackOutboxItem
import app.storage.FileStore
import app.rest.tracking.AnalyticsLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * distinctBy keeps the first alert for each body and preserves the original order.
 */
fun uniqueAlertsByBody(alerts: List<AlertModel>): List<AlertModel> = alerts.distinctBy { it.body }

fun uploadAllAlerts(
    item:               WriteBackOutboxItem?,
    executionResult:    OfflineWriteBackExecutionResult?,
    restClient:         RestClient,
    fileVault:          FileStore,
    gson:               Gson,
    serviceNow:         SdkManager
): Single<Pair<MutableSet<String>, MutableList<AlertModel>>> {

    // fromCallable defers building the list until subscription and reports any exception it throws
    // as the Single's error.
    return Single.fromCallable {
        collectAttachmentUploads(item, executionResult)
    }.flattenAsObservable { contents ->
        contents
    }.concatMapSingle { content ->
        createUploadObservable(content, restClient, fileVault, gson, serviceNow)
    }.collect(
        { Pair(mutableSetOf<String>(), mutableListOf<AlertModel>()) },
        { acc, result ->
            acc.first.add(result.uploadedFileName)
            acc.second.addAll(result.alerts)
        }
    )
}

fun collectAttachmentUploads(
    item:            WriteBackOutboxItem?,
    executionResult: OfflineWriteBackExecutionResult?
): List<UploadContent> {
    return buildList {
        // A null item, document or attachments map gives an empty list, so the Single emits a pair
        // of empty collections.
        item?.document?.getParameterData()?.attachments?.forEach { (attachmentKey, files) ->
            val uploadUrl = executionResult?.attachments?.get(attachmentKey)?.attachmentUploadUrl
            // Attachment keys with no upload URL in the execution result are skipped along with
            // all their files.
            if (uploadUrl != null) {
                files.forEach { file ->
                    add(UploadContent(file.fileKey, file.contentType ?: "", UrlModel(uploadUrl)))
                }
            }
        }
    }
}

fun createUploadObservable(
    content:          UploadContent,
    restClient:       RestClient,
    fileVault:        FileStore,
    gson:             Gson,
    serviceNow:       SdkManager
): Single<UploadResult> {
    // The Single ends only when uploadAttachment calls the emitter, directly or from one of the
    // callbacks below.
    return Single.create { emitter ->
        uploadAttachment(fileVault, content, serviceNow, restClient, gson, emitter)
    }
}

@SuppressWarnings("SwallowedException")
private fun uploadAttachment(
    fileVault:        FileStore,
    uploadContent:    UploadContent,
    serviceNow:       SdkManager,
    restClient:       RestClient,
    gson:             Gson,
    emitter:          SingleEmitter<UploadResult>
) {
    // A failure to resolve the vault key is logged and signalled as an error, and the file is
    // treated as absent.
    val file = try {
        fileVault.resolve(uploadContent.fileKeyInVault)
    } catch (exception: Exception) {
        Logger.error("Parameter Screen attachment cannot find ${uploadContent.fileKeyInVault} ")
        emitter.onError(exception)
        null
    }

    file?.let {
        // Captured so that the callbacks can name the file in their messages.
        val uploadedFileName = file.name
        val analytic = object : AnalyticsLogger {
            @SuppressWarnings("TooGenericExceptionCaught")
            override fun logError(
                absolutePath:    String,
                uploadId:        String,
                host:            String?,
                throwable:       Exception?
            ) {
                Logger.error("Parameter Screen attachment $uploadedFileName upload failed.")
                // The local file is deleted after a failed upload as well as after a successful
                // one.
                file.delete()
                emitter.onError(Exception("Parameter Screen attachment $uploadedFileName upload failed."))
            }

            override fun logResponse(responseStatus: Int, uploadId: String) {
                // Progress is logged with a percent sign, at error level.
                Logger.error("Parameter Screen attachment $uploadedFileName upload in progress $responseStatus%")
            }

            // Called with the server's JSON response. Its alerts, if any, become this upload's
            // result, and a null response gives an empty alert list.
            override fun logEvent(id: String?, jsonObject: String?, postPayload: String?) {
                val createdAlert = ArrayList<AlertModel>()
                jsonObject?.let {
                    val result =
                        gson.fromJson(jsonObject, UploadAttachmentResponse::class.java)
                    val updatedAlerts = result.toAlertModels()
                    if (updatedAlerts.isNotEmpty()) {
                        createdAlert.addAll(updatedAlerts)
                    }
                }
                file.delete()
                // The result records the vault key here, not the file name.
                emitter.onSuccess(UploadResult(uploadContent.fileKeyInVault, createdAlert))
            }

            override fun flush() {
                Logger.error("Parameter Screen onAllTaskCompleted")
            }

            override fun logWarnings(tasks: List<String>?) {
                Logger.error("Parameter Screen getOnGoingTasks")
            }
        }

        // The same callback object is registered with the SdkManager and passed to the upload
        // call.
        serviceNow.setUploadCallback(analytic)

        // The returned stream's items are ignored, and its errors go to ErrorConsumer rather than
        // the emitter. The Single's outcome comes only from the callbacks.
        restClient.uploadAttachmentFile(
            URL                = uploadContent.urlModel,
            mediaFile          = file,
            nameKey            = uploadedFileName,
            contentType        = uploadContent.contentType,
            analyticsPolicy    = null,
            analyticsLogger    = analytic
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                ErrorConsumer::accept
            )
    }
}
