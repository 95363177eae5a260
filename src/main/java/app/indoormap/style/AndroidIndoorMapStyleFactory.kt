package app.indoormap.style

import android.annotation.SuppressLint
import android.content.Context
import app.map.PlaceStyle
import app.map2.MapIcon
import com.zennetec.mobilesky.utils.normalizeColor
import com.zennetec.requestor.mam.intune.R

/**
 * Color resources are read as strings through getString and normalized afterwards; the suppression
 * covers that resource-type mismatch.
 */
@SuppressLint("ResourceType")
class AndroidIndoorMapStyleFactory(private val context: Context) : StateHandler {
    /**
     * Every style maps to a successful PlaceStyle. The when stays exhaustive over the sealed
     * IndoorMapStyle.
     */
    override fun handle(indoorMapStyle: IndoorMapStyle) = when (indoorMapStyle) {
        // Empty uses the available-state colors with a 2.0 outline and a fully opaque fill and
        // icon.
        Empty -> {
            Result.success(
                PlaceStyle(
                    featureFillColor = context.resources.getString(R.color.indoor_map_available_state)
                        .normalizeColor(),
                    featureOutlineColor = context.resources.getString(R.color.indoor_map_available_state_outline)
                        .normalizeColor(),
                    featureOutlineWidth = 2.0f,
                    icon = MapIcon.ResourceIcon.AvailableSpaceIcon.create(),
                    iconOpacity = 1.0f,
                    featureFillOpacity = 1.0f,
                )
            )
        }
        // Failed uses the selected-state fill and the checkmark icon, and sets no outline color,
        // outline width or icon opacity.
        Failed -> {
            Result.success(
                PlaceStyle(
                    featureFillColor = context.resources.getString(R.color.indoor_map_selected_state)
                        .normalizeColor(),
                    featureOutlineColor = null,
                    featureOutlineWidth = null,
                    icon = MapIcon.ResourceIcon.AvailableAndSelectedSpaceCheckmarkIcon.create(),
                    iconOpacity = null,
                    featureFillOpacity = 1.0f,
                )
            )
        }
        // Idle and Loading share the focused colors and 2.0 outline and set no fill opacity. They
        // differ only in the icon.
        Idle -> {
            Result.success(
                PlaceStyle(
                    featureFillColor = context.resources.getString(R.color.indoor_map_focused_state_fill)
                        .normalizeColor(),
                    featureOutlineColor = context.resources.getString(R.color.indoor_map_focused_state_outline)
                        .normalizeColor(),
                    featureOutlineWidth = 2.0f,
                    icon = MapIcon.ResourceIcon.AvailableSpaceIcon.create(),
                    iconOpacity = 1.0f,
                    featureFillOpacity = null,
                )
            )
        }
        Loading -> {
            Result.success(
                PlaceStyle(
                    featureFillColor = context.resources.getString(R.color.indoor_map_focused_state_fill)
                        .normalizeColor(),
                    featureOutlineColor = context.resources.getString(R.color.indoor_map_focused_state_outline)
                        .normalizeColor(),
                    featureOutlineWidth = 2.0f,
                    icon = MapIcon.ResourceIcon.AvailableAndSelectedSpaceCheckmarkIcon.create(),
                    iconOpacity = 1.0f,
                    featureFillOpacity = null,
                )
            )
        }
    }

    companion object
}
