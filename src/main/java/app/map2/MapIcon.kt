/*
 * Defines the closed set of icons the map can show, each carrying a label string. ResourceIcon
 * variants are singletons bound to a drawable resource id and are turned into images by an
 * ImageProvider such as DrawableAssetLoader. BitmapIcon variants wrap a bitmap that is already
 * built and take their label from a PinImage. Because the hierarchy is sealed, a when over MapIcon
 * can cover every variant without an else branch.
 */
package app.map2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.zennetec.requestor.mam.intune.R

sealed class MapIcon(val label: String) {

    /**
     * Despite its name, bitmap holds a drawable resource id, not a Bitmap; DrawableAssetLoader
     * passes it to AppCompatResources.
     */
    sealed class ResourceIcon(label: String, @DrawableRes val bitmap: Int) : MapIcon(label) {

        object AvailableSpaceIcon : ResourceIcon(
            label = "availableSpace",
            bitmap = R.drawable.ic_available_space
        )

        object AvailableAndSelectedSpaceCheckmarkIcon : ResourceIcon(
            label = "availableAndSelectedSpaceCheckmark",
            bitmap = R.drawable.ic_available_and_selected_space_checkmark
        )

        object StartLocationMarkerIcon : ResourceIcon(
            label = "start_location_marker",
            bitmap = R.drawable.ic_edit_start_location_marker
        )

        object DestinationPinStaticIcon : ResourceIcon(
            label = "destinationPinStatic",
            bitmap = R.drawable.ic_destination_pin_not_colored
        )

        object DestinationPinThemeColorIcon : ResourceIcon(
            label = "destinationPinThemeColor",
            bitmap = R.drawable.ic_destination_pin_colored
        )

        object FentelinStartLocationMarkerIcon : ResourceIcon(
            label = "fentelinStartLocationMarker",
            bitmap = R.drawable.ic_fentelin_start_location_marker
        )
    }

    /**
     * type is used only to derive the label from its imageName and is not kept as a property.
     */
    sealed class BitmapIcon(
        type: PinImage,
        open val bitmap: Bitmap
    ) : MapIcon(label = type.imageName) {

        /**
         * As data classes, these variants compare and hash by their bitmap property alone.
         */
        data class LorraVel(override val bitmap: Bitmap) : BitmapIcon(
            type = PinImage.LorraVel,
            bitmap = bitmap
        )

        data class DestinationPin(override val bitmap: Bitmap) : BitmapIcon(
            type = PinImage.DestinationPin,
            bitmap = bitmap
        )

        data class FentelinStartLocation(override val bitmap: Bitmap) : BitmapIcon(
            type = PinImage.FentelinStartLocation,
            bitmap = bitmap
        )
    }
}
