package app.custommap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zennetec.requestor.mam.intune.R

/**
 * The direction of a turn step, with its instruction text and icons. The text is formatted with
 * the distance and its unit.
 */
enum class BearingType(
    @StringRes val textId: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val smallIconRes: Int,
) {
    Straight(R.string.instruction_straight, R.drawable.ic_straight, R.drawable.ic_straight_small),
    Right(R.string.instruction_right, R.drawable.ic_right, R.drawable.ic_right_small),
    SlightRight(R.string.instruction_slight_right, R.drawable.ic_slight_right, R.drawable.ic_slight_right_small),
    Left(R.string.instruction_left, R.drawable.ic_left, R.drawable.ic_left_small),
    SlightLeft(R.string.instruction_slight_left, R.drawable.ic_slight_left, R.drawable.ic_slight_left_small),
    Back(R.string.instruction_back, R.drawable.ic_back, R.drawable.ic_back_small);

    companion object {
        /**
         * Matches the bearing name ignoring case; an unknown or missing bearing counts as
         * straight on.
         */
        fun fromBearing(bearing: String?): BearingType {
            return values().firstOrNull { it.name.equals(bearing, true) } ?: Straight
        }
    }
}
