/*
 * Pairs a suggestions query with the request number it was created under, and compares and hashes
 * both fields, so two instances match only when both match.
 */
package app.globalsearch

class GlobalSearchQuery(private val query: GlobalSearchSuggestionsQuery, private val requestCount: Int) {
    fun getQuery(): GlobalSearchSuggestionsQuery = query

    fun getRequestCount(): Int = requestCount

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalSearchQuery) return false

        if (query != other.query) return false
        if (requestCount != other.requestCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        // Example: a query hash of 5 and a count of 2 give 31 * 5 + 2 = 157.
        result = 31 * result + requestCount
        return result
    }

    override fun toString(): String {
        return "GlobalSearchSuggestionsQueryWrapper(globalSearchSuggestionsQuery=$query, requestCount=$requestCount)"
    }
}
