/*
 * Labels a suggestion's source; fromString matches exact, case-sensitive names, mapping null or
 * anything else to NONE.
 */
package ui

/**
 * Suggestion Type of AutoComplete suggestion item
 */
enum class SuggestionType {
    USER_HISTORY, POPULAR_QUERY, NONE;

    companion object {
        fun fromString(type: String?): SuggestionType {
            return when (type) {
                "USER_HISTORY" -> USER_HISTORY
                "POPULAR_QUERY" -> POPULAR_QUERY
                else -> NONE
            }
        }
    }
}
