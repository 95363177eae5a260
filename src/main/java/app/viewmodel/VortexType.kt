package app.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zennetec.requestor.mam.intune.R

/**
 * The kind of connection a step takes between maps, with its name and icons.
 */
internal enum class VortexType(
    @StringRes val vortextTextId: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val smallIconRes: Int,
) {
    Door(R.string.vortex_door, R.drawable.ic_door, R.drawable.ic_door_small),
    Elevator(R.string.vortex_elevator, R.drawable.ic_elevator, R.drawable.ic_elevator_small),
    Escalator(R.string.vortex_escalator, R.drawable.ic_escalator, R.drawable.ic_escalator_small),
    Stairs(R.string.vortex_stairs, R.drawable.ic_stairs, R.drawable.ic_stairs_small),
    Ramp(R.string.vortex_ramp, R.drawable.ic_ramp, R.drawable.ic_ramp_small),
    Other(R.string.vortex_other, R.drawable.ic_other, R.drawable.ic_other_small);

    companion object {
        /**
         * The type whose name the vortex type contains, ignoring case; anything else is [Other].
         */
        fun fromType(type: String?): VortexType {
            if (type == null) return Other
            return values().firstOrNull { it != Other && type.contains(it.name, true) } ?: Other
        }
    }
}
