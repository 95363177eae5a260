package app.indoormap.direction

import android.graphics.Bitmap

/**
 * A model that represent the direction to reach the user's destination.
 * @property instruction A sentence describing an action for the user to take.
 * @property buildingName Name of the current building.
 * @property floorName Name of the floor that the instruction is referring to.
 * @property stepIcon Direction icon.
 */
data class DirectionUiModel(
    val instruction: String,
    val buildingName: String,
    val floorName: String?,
    val stepIcon: Bitmap
)
