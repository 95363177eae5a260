package ui

/**
 * The name of a group of suggestions, shown as a header row above the group's terms.
 */
data class HeaderAutoCompleteItem(
    val name: String) : AutoCompleteItem()
