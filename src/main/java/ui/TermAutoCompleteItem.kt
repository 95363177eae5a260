/*
 * A suggestion row, compared by all three fields when removed.
 */
package ui

data class TermAutoCompleteItem(
    val term: String,
    val type: SuggestionType,
    val enteredText: String) : AutoCompleteItem()
