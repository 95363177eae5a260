/*
 * Groups a redirect URL, a search term and a limit into one value-compared object.
 */
package app.mentions

data class SearchUsersForMentionQuery(
    val atMentionRedirectUrl: String,
    val searchTerm: String,
    val limit: Int
)
