package listitem

/**
 * Title and dismiss label of a list dialog (attributions, map legend, route preferences).
 */
data class AttributionTitleModel(
    val title: String,
    val doneLabel: String
)
