/*
 * Turns a streamed JSON response from the offline endpoint into locally persisted documents,
 * feeds, entities, user client, shared scripts, attachments and local database data. parsePayload
 * walks the stream token by token and hands each property name to handleJsonItem. handleJsonItem
 * writes rows as it reads and collects ids, timestamps and lists into a PendingSyncState.
 * handleResponseBody (a full refresh, wrapped by processPayload) and processIncrementalPayload
 * then apply that state: they store the result id, save cache times and scripts, and download
 * attachments. Subscriptions made during a full refresh are registered with the shared
 * DisposableContainer, so the download can be canceled from there.
 */
package app.offline3

import android.text.TextUtils
import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.offline.db.OfflineDatabase
import com.zennetec.sdk.rest.models.application.ApplicationModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.storage.DatabaseInitializationException
import app.data2.SdkManager
import app.offline.LocalGlideDbInitializer
import metadata.MetadataRepository
import outbox.OfflineAlpFeedEntity
import outbox.OfflineApplicationListEntity
import outbox.OfflineDocumentEntity
import outbox.OfflineUserClientEntity
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Handles processing of offline payloads and
 * persisting data from the offline endpoint
 */
class OfflinePayloadProcessor(
    private val serviceNow: SdkManager,
    private val offlineDatabase: OfflineDatabase,
    private val gson: Gson,
    private val offlineScriptStorageManager: OfflineDocumentRepository,
    private val offlineAttachmentStorageManager: AttachmentDownloader,
    private val offlineSyncStatusTracker: SyncStateManager,
    private val offlinePreferences: OfflineCachePrefs,
    private val offlineEntityRepository: OfflineEntityRepository,
    private val offlineEntityPlaceholderProcessor: PlaceholderReplacer,
    private val offlineCachedDateInfoManager: CachedTimesUpdater,
    private val offlineCacheWarningTracker: CacheIntervalScheduler,
    private val offlineDownloadCanceler: DisposableContainer,
    private val localGlideDbInitializer: LocalGlideDbInitializer,
    private val metadataRepository: MetadataRepository
) {
    /**
     * Runs a full refresh synchronously on the subscribing thread. It sets the sync state, parses
     * the payload and then stores its results in a fixed order. Any exception is logged and
     * rethrown, so the Completable from processPayloadAsync fails instead of completing.
     */
    private fun handleResponseBody(
        silentSync: Boolean,
        responseBody: ResponseBody,
        refreshCacheJobAction: Action
    ) {
        updateSyncStatus(silentSync)
        // The entity repository is emptied before parsing because the EntityStore key refills it
        // while the stream is read.
        offlineEntityRepository.clear()

        try {
            val pendingSync: OfflineRepository.PendingSyncState = parsePayload(responseBody)
            // The result id is stored here without an emptiness check, unlike the incremental
            // path, which skips an empty id.
            offlinePreferences.setResultId(pendingSync.resultId)

            pendingSync.scripts?.let {
                saveScripts(it)
            }

            // Cache times and the warning interval are set only after scripts are saved, and the
            // refresh job action runs after both.
            offlineCachedDateInfoManager.saveCachedTimes(pendingSync.expirationDate, pendingSync.refreshTimestamp)
            offlineCacheWarningTracker.initInterval()
            refreshCacheJobAction.run()

            // Removal errors are dropped by onErrorComplete, so a failed cleanup still lets the
            // new downloads start. blockingGet waits for the cleanup to finish first.
            pendingSync.attachments?.let { attachments ->
                offlineAttachmentStorageManager.removeOldAttachments(attachments)
                    .onErrorComplete()
                    .doOnSubscribe { this.trackSaveDisposable(it) }
                    .blockingGet()
                saveAttachments(pendingSync.attachments)
                    .onTerminateDetach()
                    .doOnSubscribe { disposable -> trackAttachmentDisposable(disposable) }
                    .blockingSubscribe()
            }
        } catch (e: Exception) {
            Timber.e("caught exception in handleResponseBody")
            Timber.e(e)
            throw e
        }
    }

    /**
     * The three track methods each add to the same canceler and differ only in the stage that
     * calls them.
     */
    private fun trackRefreshDisposable(disposable: Disposable) {
        offlineDownloadCanceler.add(disposable)
    }

    private fun trackSaveDisposable(disposable: Disposable) {
        offlineDownloadCanceler.add(disposable)
    }

    private fun trackAttachmentDisposable(disposable: Disposable) {
        offlineDownloadCanceler.add(disposable)
    }

    /**
     * Wraps the silent flag in a BooleanState. It is called when a full refresh starts and again
     * in processPayload when it completes.
     */
    private fun updateSyncStatus(silentSync: Boolean) {
        offlineSyncStatusTracker.setSyncState(BooleanState(silentSync))
    }
    /**
     * Process an incremental refresh payload
     */
    @Throws(Exception::class)
    fun processIncrementalPayload(responseBody: ResponseBody) {
        // Parses the incremental payload, which already writes document, feed and entity rows
        // during the parse. It then stores the result id only when that id is non-empty, and
        // stores the Timestamp as the next incremental request timestamp.
        val pendingSync: OfflineRepository.PendingSyncState = parsePayload(responseBody)
        // the resultId may be missing
        if (!TextUtils.isEmpty(pendingSync.resultId)) {
            offlinePreferences.setResultId(pendingSync.resultId!!)
        }
        if (pendingSync.timestamp != null) {
            Timber.d("saved incremental payload timestamp: %s", pendingSync.timestamp)
            offlinePreferences.setIncrementalLastRequestTimestamp(pendingSync.timestamp!!.toLong())
        }
        // Attachments download before the database changes are applied. This subscription blocks
        // and is not registered with the canceler.
        if (pendingSync.attachments != null) {
            saveAttachments(pendingSync.attachments!!).onTerminateDetach().blockingSubscribe()
        }
        // Errors while applying changes are logged and swallowed, so only parse failures reach the
        // caller. On success the collected ids and entities are cleared and the sync state is
        // reset to NullRefreshContext.
        try {
            offlineEntityPlaceholderProcessor.replaceEntityPlaceholders()
            // Receives the feed and document ids gathered during parsing, so this call must come
            // before those collections are cleared below.
            offlineDatabase.applyIncrementalChanges(pendingSync.alpFeedIds, pendingSync.documentIds)

            pendingSync.alpFeedIds.clear()
            pendingSync.documentIds.clear()
            pendingSync.attachments.clear()
            offlineEntityRepository.clear()
            offlineSyncStatusTracker.setSyncState(NullRefreshContext.INSTANCE)
        } catch (e: Exception) {
            Timber.e("error persisting incremental payload")
            Timber.e(e)
        } finally {
            Timber.d("incremental fetch completed")
        }
    }

    /**
     * Full-refresh entry point; nothing runs until the Completable is subscribed. On success the
     * sync state is set again and unreferenced attachments are removed. The subscription's
     * disposable goes to the canceler, so the whole chain can be stopped.
     */
    fun processPayload(
        documentNetworkModel: ResponseBody,
        silentSync: Boolean,
        refreshCacheJobAction: Action
    ): Completable {
        return processPayloadAsync(documentNetworkModel, silentSync, refreshCacheJobAction)
            .doOnComplete { this.updateSyncStatus(silentSync) }
            .andThen(offlineAttachmentStorageManager.removeUnreferenced())
            .doOnSubscribe { this.trackRefreshDisposable(it) }
    }

    fun processPayloadAsync(
        responseBody: ResponseBody,
        silentSync: Boolean,
        refreshCacheJobAction: Action
    ): Completable {
        // fromAction defers handleResponseBody until subscription and turns any exception it
        // throws into onError.
        return Completable.fromAction { handleResponseBody(silentSync, responseBody, refreshCacheJobAction) }
    }

    @Throws(Exception::class)
    fun parsePayload(responseBody: ResponseBody): OfflineRepository.PendingSyncState {
        // Walks the stream without a fixed schema: the loop steps into any array or object it
        // meets and passes each property name to handleJsonItem, which must consume that name's
        // value. Example: {"ResultId":"r","Timestamp":5} yields BEGIN_OBJECT, NAME ResultId
        // (string read), NAME Timestamp (long read), END_OBJECT, and then END_DOCUMENT ends the
        // loop.
        val pendingSync: OfflineRepository.PendingSyncState = OfflineRepository.PendingSyncState()
        var reader: JsonReader? = null
        try {
            reader = JsonReader(InputStreamReader(responseBody.byteStream(), StandardCharsets.UTF_8))
            loop@ while (true) {
                when (reader.peek()) {
                    JsonToken.BEGIN_ARRAY -> reader.beginArray()
                    JsonToken.END_ARRAY -> reader.endArray()
                    JsonToken.BEGIN_OBJECT -> reader.beginObject()
                    JsonToken.END_OBJECT -> reader.endObject()
                    JsonToken.NAME -> handleJsonItem(reader.nextName(), reader, pendingSync)
                    JsonToken.NULL -> reader.nextNull()
                    JsonToken.END_DOCUMENT -> break@loop
                    else -> Timber.e("Unknown JsonToken when parsing response!")
                }
            }
        } catch (e: DatabaseInitializationException) {
            offlineSyncStatusTracker.addError(e)
        } catch (e: Exception) {
            Timber.e("Exception parsing payload")
            Timber.e(e)
            throw e
        } finally {
            // The reader is closed in every case. A failure to close is only logged, so it cannot
            // replace the parse result or the original exception.
            try {
                reader?.close()
            } catch (e: IOException) {
                Timber.e("IOException thrown when trying to close offline reader")
            }
        }
        return pendingSync
    }

    @Throws(IOException::class)
    fun handleJsonItem(name: String, reader: JsonReader, temporaryData: OfflineRepository.PendingSyncState) {
        // Rows for Documents, EntityStore, Feeds, UserClient and Data are written while reading;
        // the other keys only fill temporaryData. Unknown keys are skipped whole, so the outer
        // token loop stays in step.
        when (name) {
            "ResultId" -> temporaryData.resultId = reader.nextString()
            "Documents" -> {
                reader.beginArray()
                while (reader.hasNext()) {
                    val jsonElement: JsonElement = gson.fromJson(reader, JsonElement::class.java)
                    val documentId = getDocumentId(jsonElement)
                    // A document is saved only when it has a usable id and add accepts that id
                    // into documentIds. Elements without an id are read and dropped.
                    if (documentId != null && temporaryData.documentIds.add(documentId)) {
                        saveDocument(jsonElement, documentId)
                    }
                }
                reader.endArray()
            }
            "EntityStore" -> {
                reader.beginObject()
                // The entity repository reads this object's members from the same reader, so it
                // must stop at the object's end for endObject to match.
                offlineEntityRepository.saveEntities(reader)
                reader.endObject()
            }
            "Feeds" -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    // Each member name under Feeds is the feed id, and its value is read whole as
                    // a JsonElement. The feed is saved only when add accepts the id into
                    // alpFeedIds.
                    var id: String? = reader.nextName()
                    val alp = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                    if (id != null && temporaryData.alpFeedIds.add(id)) {
                        saveAlpFeed(id, alp)
                    }
                }
                reader.endObject()
            }
            "RefreshTimestamp" -> temporaryData.refreshTimestamp = reader.nextLong()
            "ExpirationDate" -> temporaryData.expirationDate = reader.nextLong()
            "SharedScripts" -> temporaryData.scripts =
                gson.fromJson(reader, StringListTypeToken().getType())
            "Attachment" -> {
                // A JSON null here sets attachments to null, which the refresh paths treat as no
                // attachments.
                val attachmentList: List<AttachmentActivityModel>? = gson.fromJson(reader, AttachmentListTypeToken().getType())
                temporaryData.attachments = attachmentList
            }
            "UserClient" -> {
                val userClient: JsonElement =
                    gson.fromJson(reader, JsonElement::class.java)
                // Metadata is loaded from the user client before the client is stored.
                // asJsonObject requires the value to be a JSON object.
                metadataRepository.load(userClient.asJsonObject.get("Metadata"))
                saveUserClient(userClient)
            }
            "Timestamp" -> temporaryData.timestamp = reader.nextLong()
            "Data" -> {
                val dataModel =
                    gson.fromJson<JsonArray>(reader, JsonArray::class.java)

                // runBlocking holds the parsing thread until the local database is populated, so
                // later keys are read only after it finishes.
                runBlocking {
                    localGlideDbInitializer.populateLocalGlideDb(dataModel)
                }
            }
            else -> {
                Timber.w("Unknown property in offline payload: %s", name)
                reader.skipValue()
            }
        }
    }

    /**
     * Returns the redirect id when present, else Id. Examples:
     * {"Id":"a","redirectedDocumentId":"b"} gives "b"; {"Id":"a","RedirectedDocumentId":5} gives
     * "a"; {"Id":7} or a non-object gives null.
     */
    fun getDocumentId(jsonElement: JsonElement): String? {
        // safely parse/extract ID
        if (!jsonElement.isJsonObject) {
            return null
        }
        val obj: JsonObject = (jsonElement as JsonObject).asJsonObject
        val documentId: JsonElement? = obj.get("Id")
        if (documentId == null || !documentId.isJsonPrimitive || !documentId.asJsonPrimitive
                .isString
        ) {
            return null
        }
        val id: String = documentId.asString
        // The lowercase key wins when present. If it holds a non-string value, the code falls back
        // to Id and does not check the capitalized key.
        val redirectedDocumentJE: JsonElement? = if (obj.get("redirectedDocumentId") != null) {
            obj.get("redirectedDocumentId")
        } else {
            obj.get("RedirectedDocumentId")
        }
        return if (redirectedDocumentJE != null && redirectedDocumentJE.isJsonPrimitive && redirectedDocumentJE.asJsonPrimitive.isString) {
            // a redirected document is stored under its redirected id
            redirectedDocumentJE.asString
        } else {
            id
        }
    }


    fun saveDocument(jsonElement: JsonElement, id: String) {
        val documents = offlineDatabase.offlineDao()
        documents.insertDocument(OfflineDocumentEntity(id, jsonElement.toString(), true))
    }

    fun saveAlpFeed(alpId: String, alpFeed: JsonElement) {
        // No feed row is written while the configuration disables the offline cache. Its id is
        // still recorded in alpFeedIds by the caller.
        if (serviceNow.getConfig().isOfflineCacheDisabled()) {
            // caching is skipped when the configuration disables it
            return
        }
        val alpFeeds = offlineDatabase.offlineDao()
        alpFeeds.insertAlpFeed(OfflineAlpFeedEntity(alpId, alpFeed.toString(), true))
    }

    fun saveApplications(applications: List<ApplicationModel>) {
        Timber.d("Saving application list {size:%d}", applications.size)
        val applicationJson: String = gson.toJson(applications)
        val applicationList = offlineDatabase.offlineDao()
        applicationList.insertApplicationList(
            OfflineApplicationListEntity(
                0,
                applicationJson,
                true
            )
        )
    }

    @Throws(IOException::class)
    fun saveUserClient(userClient: JsonElement?) {
        // The disabled-cache check comes first, so a null client is rejected only while caching is
        // on.
        if (serviceNow.getConfig().isOfflineCacheDisabled()) {
            // caching is skipped when the configuration disables it
            return
        }
        if (userClient == null) {
            throw IOException("Null user client!")
        }

        val userClientDA = offlineDatabase.offlineDao()
        userClientDA.insertUserClient(
            OfflineUserClientEntity(
                0,
                userClient.toString(),
                true
            )
        )
    }

    fun saveScripts(scripts: List<String>?) {
        if (scripts == null) {
            return
        }
        Timber.d("Saving %d offline scripts", scripts.size)

        // blockingAwait holds the caller until the script storage call completes.
        offlineScriptStorageManager.saveDocuments(scripts).blockingAwait()
    }

    /**
     * Returns the download stream from downloadAll without subscribing; each caller in this class
     * blocks on it.
     */
    fun saveAttachments(attachments: List<AttachmentActivityModel>): Observable<Pair<Int, Int>> {
        Timber.d("Saving %d offline attachments", attachments.size)
        return offlineAttachmentStorageManager.downloadAll(attachments)
    }

}
