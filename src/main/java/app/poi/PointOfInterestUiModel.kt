/*
 * Holds the selected-count label and header visibility for the list.
 */
package app.poi

internal data class PointOfInterestUiModel(
    val selectedText: String,
    val headerVisible: Boolean,
)
