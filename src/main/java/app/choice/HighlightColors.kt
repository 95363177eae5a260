package app.choice

/**
 * The colours of a highlighted filter button (activeColor) and of one that is not (inactiveColor).
 */
data class HighlightColors(
    val activeColor: Int,
    val inactiveColor: Int
)
