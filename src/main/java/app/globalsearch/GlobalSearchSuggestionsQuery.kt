/*
 * Holds the three nullable parts of a suggestion search (term, source and config id), with
 * equality over all three, so queries built from equal parts compare equal.
 */
package app.globalsearch

import com.zennetec.sdk.rest.models.GlobalSearchSource

class GlobalSearchSuggestionsQuery(
        val searchTerm: String?,
        val source: GlobalSearchSource?,
        val configId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalSearchSuggestionsQuery) return false

        if (searchTerm != other.searchTerm) return false
        if (source != other.source) return false
        if (configId != other.configId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a query with all three null hashes to 0; each later field
        // is added after multiplying by 31.
        var result = searchTerm?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (configId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GlobalSearchSuggestionsQuery(globalSearchTerm=$searchTerm, globalGlobalSearchSource=$source, globalSearchConfigId=$configId)"
    }
}
