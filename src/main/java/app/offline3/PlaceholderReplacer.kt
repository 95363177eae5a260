/*
 * Replaces entity placeholders in stored offline data with the entities saved by
 * OfflineEntityRepository. replaceEntityPlaceholders does nothing when that repository has no
 * files. Otherwise it rewrites the user client, then every ALP feed, then every document. Each
 * JSON is parsed, passed through JsonEntityResolver.resolveEntities with the repository, and
 * written back through OfflineDao; all of this blocks the calling thread.
 */
package app.offline3

import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.db.OfflineDao
import com.zennetec.sdk.offline.db.OfflineDatabase
import io.reactivex.Flowable
import timber.log.Timber

class PlaceholderReplacer(offlineDatabase: OfflineDatabase,
                          private val gson: Gson,
                          private val entityProcessor: JsonEntityResolver,
                          private val offlineEntityRepository: OfflineEntityRepository) {

     val offlineDao: OfflineDao = offlineDatabase.offlineDao()

    /**
     * Emits each document id paired with its JSON, which is loaded per id as the flow is consumed.
     */
    private fun getDocumentIdsWithEntities(): Flowable<Pair<String, JsonElement?>> =
            offlineDao.getDocumentIds(true)
                    .flattenAsFlowable {
                        list -> list }
                    .map {
                        Pair(it,this.offlineDao.getDocumentJsonElement(it, gson, true))
                    }
    private fun replaceAlpFeedPlaceholders() {
        // Blocks until the feeds are loaded, then saves each feed's resolved JSON one by one.
        val feeds = offlineDao.getAlpFeeds(true).blockingGet()
        feeds?.forEach {
            val jsonFeedData = gson.fromJson(it.feedJson, JsonElement::class.java)
            val resultingJson = entityProcessor.resolveEntities(jsonFeedData, offlineEntityRepository).toString()
            it.feedJson = resultingJson
            offlineDao.updateAlpFeed(it)
        }
    }

    private fun replaceDocumentPlaceholders() {
      // blockingForEach handles documents one at a time on the calling thread.
      getDocumentIdsWithEntities().blockingForEach { updateDocumentEntities(it) }
    }

    /**
     * Documents whose id or JSON is null are skipped and left unchanged.
     */
    private fun updateDocumentEntities(it: Pair<String, JsonElement?>) {
        val id = it.first
        val content = it.second
        if (id != null && content != null) {
            val resultingJson = entityProcessor.resolveEntities(content, offlineEntityRepository).toString()
            offlineDao.updateDocumentJson(id, resultingJson, true)
        }
    }

    private fun replaceUserClientPlaceholders() {
        val userClientEntity = offlineDao.getUserClient(true)
        if (userClientEntity != null) {
            val json = gson.fromJson(userClientEntity.userClientJson, JsonElement::class.java)
            // A null parse result, as from null stored JSON, is skipped.
            if (json != null) {
                userClientEntity.userClientJson = entityProcessor.resolveEntities(json, offlineEntityRepository).toString()
                offlineDao.updateUserClient(userClientEntity)
            }
        }
    }

    fun replaceEntityPlaceholders() {
        if (offlineEntityRepository.isEmpty()) {
            return
        }
        Timber.d("Replacing entity placeholders for UserClient")
        replaceUserClientPlaceholders()
        Timber.d("Replacing entity placeholders for ALP feeds")
        replaceAlpFeedPlaceholders()
        Timber.d("Replacing entity placeholders for Documents")
        replaceDocumentPlaceholders()
    }
}
