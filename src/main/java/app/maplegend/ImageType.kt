package app.maplegend

import androidx.annotation.DrawableRes

/**
 * The image of a legend entry: an image from the map data, or a drawable resource of the app.
 */
sealed class ImageType {
    data class Image(val image: String) : ImageType()

    data class DrawableResource(@DrawableRes val resource: Int) : ImageType()
}
