/*
 * Models the two states an indoor map overview can show: a full route summary, or only a
 * destination with its map template.
 */
package app.indoormap.fentelin

import android.graphics.Bitmap

import app.indoormap.direction.DirectionUiModel

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

sealed class IndoorMapOverview {
    /**
     * Carries everything a route summary displays, including the mode image and built directions.
     */
    data class RouteOverview(
        val routePreferenceImage: Bitmap,
        val navigationTimeText: String,
        val destinationName: String,
        val fromName: String,
        val fromStartingFloor: String?,
        val fromBuilding: String,
        val indoorMapTemplateModel: IndoorMapTemplateModel,
        val directions: List<DirectionUiModel>,
    ) : IndoorMapOverview()

    data class DestinationOverview(
        val destinationName: String,
        val indoorMapTemplateModel: IndoorMapTemplateModel,
    ) : IndoorMapOverview()
}
