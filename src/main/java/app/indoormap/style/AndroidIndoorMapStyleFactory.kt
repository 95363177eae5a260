/*
 * Maps each IndoorMapStyle case to a PlaceStyle for drawing a place on the indoor map. The when
 * has no else, so Empty, Failed, Idle and Loading cover every IndoorMapStyle, and every branch
 * returns Result.success. Colors are read with getString on R.color ids and then passed through
 * ColorUtils.normalizeColor; the ResourceType lint suppression is there because getString receives
 * color ids. Nothing is cached, so each call reads the resources again.
 */
package app.indoormap.style

import android.annotation.SuppressLint
import android.content.Context
import app.map.PlaceStyle
import app.map2.MapIcon
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.requestor.mam.intune.R

@SuppressLint("ResourceType")
class AndroidIndoorMapStyleFactory(private val context: Context) : StateHandler {
    override fun handle(style: IndoorMapStyle) = when (style) {
        // Available look: available fill and outline, 2.0 stroke, both opacities at 1.0 and the
        // plain available icon.
        Empty -> {
            Result.success(
                PlaceStyle(
                    title = null,
                    order = null,
                    polygonDisplay = null,
                    markerDisplay = null,
                    fillColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_available_state)),
                    strokeColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_available_state_outline)),
                    strokeWidth = 2.0f,
                    iconName = MapIcon.ResourceIcon.AvailableSpaceIcon.label,
                    strokeOpacity = 1.0f,
                    fillOpacity = 1.0f,
                )
            )
        }
        // Uses the selected fill with the checkmark icon; all stroke fields are null, so no
        // outline is specified.
        Failed -> {
            Result.success(
                PlaceStyle(
                    title = null,
                    order = null,
                    polygonDisplay = null,
                    markerDisplay = null,
                    fillColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_selected_state)),
                    strokeColor = null,
                    strokeWidth = null,
                    iconName = MapIcon.ResourceIcon.AvailableAndSelectedSpaceCheckmarkIcon.label,
                    strokeOpacity = null,
                    fillOpacity = 1.0f,
                )
            )
        }
        // Focused fill and outline with a 2.0 stroke; fillOpacity is left null, unlike the Empty
        // branch.
        Idle -> {
            Result.success(
                PlaceStyle(
                    title = null,
                    order = null,
                    polygonDisplay = null,
                    markerDisplay = null,
                    fillColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_focused_state_fill)),
                    strokeColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_focused_state_outline)),
                    strokeWidth = 2.0f,
                    iconName = MapIcon.ResourceIcon.AvailableSpaceIcon.label,
                    strokeOpacity = 1.0f,
                    fillOpacity = null,
                )
            )
        }
        // Same as Idle except for the checkmark icon, so the two differ only in their marker.
        Loading -> {
            Result.success(
                PlaceStyle(
                    title = null,
                    order = null,
                    polygonDisplay = null,
                    markerDisplay = null,
                    fillColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_focused_state_fill)),
                    strokeColor = ColorUtils.normalizeColor(context.resources.getString(R.color.indoor_map_focused_state_outline)),
                    strokeWidth = 2.0f,
                    iconName = MapIcon.ResourceIcon.AvailableAndSelectedSpaceCheckmarkIcon.label,
                    strokeOpacity = 1.0f,
                    fillOpacity = null,
                )
            )
        }
    }

    companion object
}
