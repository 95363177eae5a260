/*
 * Builds the bitmap icons for map pins and start markers from assets loaded through the image
 * provider. The destination pin is tinted, layered over a static pin image and rendered to a
 * bitmap. Each step runs inside mapCatching, so a thrown exception ends as a failed Result instead
 * of escaping.
 */
package app.indoormap.pin

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import app.map2.ImageProvider
import app.map2.MapIcon.BitmapIcon
import app.map2.MapIcon.ResourceIcon

class PinBitmapProvider(
    private val assetProvider: ImageProvider
) : RepositoryGateway {

    /**
     * The static pin sits at the bottom layer with the tinted icon on top; a failed static load is
     * rethrown by getOrThrow and becomes the overall failure.
     */
    override fun find(pinColor: String): Result<BitmapIcon> =
        assetProvider.loadDrawable(ResourceIcon.DestinationPinThemeColorIcon)
            .mapCatching { iconDrawable ->
                // Apply Tint to the base drawable
                val iconDrawableTinted = DrawableCompat.wrap(iconDrawable.first).mutate()
                // Color.parseColor throws IllegalArgumentException on an unrecognized color
                // string, which turns into a failed Result here.
                DrawableCompat.setTint(iconDrawableTinted.mutate(), Color.parseColor(pinColor))
                iconDrawableTinted
            }
            .mapCatching { iconDrawableTinted ->
                // Get the static map icon as a base drawable
                val baseDrawable = assetProvider.loadDrawable(ResourceIcon.DestinationPinStaticIcon)
                    .mapCatching { it.first }

                // Create layer drawable
                LayerDrawable(
                    arrayOf(
                        baseDrawable.getOrThrow(),
                        iconDrawableTinted
                    )
                )
            }
            .mapCatching { iconDrawableTinted ->
                // Create Bitmap icon
                BitmapIcon.DestinationPin(
                    bitmap = iconDrawableTinted.toBitmap()
                )
            }

    /**
     * Only the bitmap half of the loaded pair is used, wrapped without further processing.
     */
    override fun getAll(): Result<BitmapIcon> =
        assetProvider.loadBitmap(ResourceIcon.StartLocationMarkerIcon)
            .mapCatching { bitmap ->
                BitmapIcon.LorraVel(
                    bitmap = bitmap.first
                )
            }

    override fun refresh(): Result<BitmapIcon> =
        assetProvider.loadBitmap(ResourceIcon.FentelinStartLocationMarkerIcon)
            .mapCatching { bitmap ->
                BitmapIcon.FentelinStartLocation(
                    bitmap = bitmap.first
                )
            }
}
