/*
 * Converts a MapLegend into a UI model that keeps its title and wraps its image as
 * ImageType.Image.
 */
package app.maplegend

import app.map.MapLegend

data class MapLegendUiModel(
    val title: String,
    val imageType: ImageType
) {
    companion object {
        fun MapLegend.fromModel(): MapLegendUiModel {
            return MapLegendUiModel(
                title = title,
                imageType = ImageType.Image(image)
            )
        }
    }
}
