/*
 * Maps a DirectionMode to a UI model with a selection flag and back, renaming sysId, title and
 * imageRes.
 */
package route.ui

import navigation.direction.DirectionMode

data class RoutePreferenceUiModel(
    val id: String,
    val averageSpeed: Float,
    val imageUrl: String?,
    val name: String,
    val isSelected: Boolean,
) {
    companion object {
        fun DirectionMode.fromRoutePreference(isSelected: Boolean): RoutePreferenceUiModel {
            return RoutePreferenceUiModel(
                id = sysId,
                averageSpeed = averageSpeed,
                imageUrl = imageRes,
                name = title,
                isSelected = isSelected,
            )
        }
    }

    /**
     * isSelected has no DirectionMode counterpart, so it is dropped here and must be supplied
     * again when converting back.
     */
    fun toRoutePreference(): DirectionMode {
        return DirectionMode(
            sysId = id,
            title = name,
            averageSpeed = averageSpeed,
            imageRes = imageUrl,
        )
    }
}
