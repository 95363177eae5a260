/*
 * Turns each script call into a JavaScript expression string, with Kotlin arguments serialized by
 * Gson, and evaluates it in the MOBILE_CLIENT_SCRIPTS environment of the ScriptEvaluator. The
 * returned string is parsed into a MobileScriptResult. Evaluation failures come back as a normal
 * result carrying SyncResult.Error, not as an Rx error. Callers therefore have to check the result
 * code instead of relying on onError. Rx callers get a Single, while the suspend methods await
 * that same Single.
 */
package app.scripts

import logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.zennetec.sdk.offline.OfflineAttachmentMetadataV2
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import kotlinx.coroutines.rx2.await // suspends until the rx single emits its value
import io.reactivex.Single

/**
 * A simple wrapper of the script APIs evaluated in the mobile client scripts environment
 */
class MobileScriptApi(private val scriptRepository: ScriptEvaluator, private val gson: Gson,) {

    /**
     * onErrorReturn sits after map, so it catches evaluator errors and also Gson exceptions thrown
     * while parsing, and logs both before turning them into an error result.
     */
    private fun evaluateScript(script: String): Single<MobileScriptResult> {
        return scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS, script)
            .map { result -> parseResult(result) }
            .onErrorReturn { error ->
                Logger.info("script evaluation failed: $error")
                errorResult()
            }
    }

    private fun parseResult(result: String): MobileScriptResult {
        return gson.fromJson(result, MobileScriptResult::class.java)
    }

    /**
     * Only the result code is set, so any data field keeps its constructor default.
     */
    private fun errorResult(): MobileScriptResult {
        return MobileScriptResult(SyncResult.Error)
    }

    /**
     * documentJson and documentContext are spliced into the expression as they are, so they must
     * already be valid JavaScript expressions such as JSON text. Only the attachment list is
     * serialized here.
     */
    fun addAttachments(documentJson: String, documentContext: String, offlineAttachmentMetadata: List<OfflineAttachmentMetadataV2>): Single<MobileScriptResult> {
        val attachmentsJsonString = gson.toJson(offlineAttachmentMetadata)
        val actionApiExpression = "Action.addAttachments($documentJson, $documentContext, $attachmentsJsonString)"
        return evaluateScript(actionApiExpression)
    }

    /**
     * A null argument is interpolated as the literal text null, so the script receives a
     * JavaScript null.
     */
    fun applyScriptVariables(scriptVariables: String?) : Single<MobileScriptResult> {
        return evaluateScript("Offline.ScriptEnvironment.applyScriptVariables($scriptVariables)")
    }

    suspend fun generateReferenceListDocument(body: ParameterReferenceListBody?): MobileScriptResult {
        // Gson serializes a null body as "null", which gives getReferenceList(null).
        val referenceListBodyJsonString = gson.toJson(body)
        val referenceListExpression = "new Offline.APIs.ReferenceListAPI().getReferenceList($referenceListBodyJsonString)"
        return evaluateScript(referenceListExpression).await()
    }

    fun getDocument(documentRequestBody: PostDocumentBody): Single<MobileScriptResult> {
        val documentRequestJsonString = gson.toJson(documentRequestBody)
        return evaluateScript("Document.getDocument($documentRequestJsonString)")
    }

    suspend fun initializeDatabase(): MobileScriptResult {
        val command = "new Offline.APIs.TableSchemaAPI().createTableSchema()"
        Logger.info("creating database with $command")
        return evaluateScript(command).await()
    }

    fun performAction(writeBackActionBody: PostWriteBackActionBody): Single<MobileScriptResult> {
        val writeBackActionBodyJsonString = gson.toJson(writeBackActionBody)
        return evaluateScript("Action.performAction($writeBackActionBodyJsonString)")
    }

    suspend fun populateDatabase(server: JsonArray?): MobileScriptResult {
        // The options object passed to the insertion API sets max_sql_statement_len to 80000.
        val insertionAPICall = "new DataAccess.RecordInsertionAPI({max_sql_statement_len: 80000})"
        return evaluateScript("$insertionAPICall.insertRecordSets(${gson.toJson(server)})").await()
    }
}
