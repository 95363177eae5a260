/*
 * Searches users for mentions through the active session and keeps successful results in memory
 * until clearCache, so a repeated identical search skips the network.
 */
package app.content

import app.data2.SdkManager
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.responces.MentionResponse
import io.reactivex.Single

class MentionRepository(private val serviceNow: SdkManager) {
    private var cachedMentionsBySearch: HashMap<String, List<Mention>> = HashMap()

    fun clearCache() {
        cachedMentionsBySearch.clear()
    }

    fun searchUsersForMention(
        atMentionRedirectUrl: String,
        searchTerm: String,
        page: Int
    ): Single<MentionResponse> {
        // Cached by redirect URL, search term and page together.
        val cacheKey = "$page:${atMentionRedirectUrl.length}:$atMentionRedirectUrl$searchTerm"
        val cachedMentions = cachedMentionsBySearch[cacheKey]
        if (cachedMentions != null) {
            // A hit returns even when no session is active.
            return Single.just(MentionResponse(cachedMentions))
        }

        val session = serviceNow.getActiveSession()
            ?: return Single.error(IllegalStateException("REST client is not available"))

        return session.searchUsersForMention(atMentionRedirectUrl, searchTerm, page)
            .doOnSuccess { response ->
                cachedMentionsBySearch[cacheKey] = response.mentions
            }
    }

}
