/*
 * Turns a Fentelin map template and routing results into overview models. For a route, it maps
 * each direction step to a UI model, loads the direction mode's image, formats the travel time and
 * resolves the starting place's floor and building labels. It then packs all of these into a
 * RouteOverview. A destination overview only pairs the destination name with the template.
 */
package app.indoormap.fentelin

import android.content.res.Resources
import android.graphics.Bitmap

import app.format.DoubleFormatter
import app.image.BitmapLoader
import app.indoormap.direction.DirectionBuilder
import app.indoormap.fentelin.IndoorMapOverview.DestinationOverview
import app.indoormap.fentelin.IndoorMapOverview.RouteOverview
import app.map.StartLocation

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel.FentelinTemplateModel
import com.zennetec.requestor.mam.intune.R

import navigation.direction.DirectionMode
import navigation.direction.DirectionStep

class RouteOverviewFactory(
    private val resources: Resources,
    private val bitmapDecoder: BitmapLoader,
    private val directionUiModelFactory: DirectionBuilder,
    private val travelTimeStringProvider: DoubleFormatter,
) : FentelinRouteProvider {
    override fun createRouteOverview(
        indoorMapTemplateModel: FentelinTemplateModel,
        directionSteps: List<DirectionStep>,
        directionMode: DirectionMode,
        travelTime: Double,
        startingLocation: StartLocation,
    ): RouteOverview {
        val destinationName = indoorMapTemplateModel.destinationName
        val fromName = startingLocation.name

        // Each step supplies its own building and floor, so directions that cross several
        // buildings keep their own location labels.
        val directionUiModels = directionSteps.map { stepWithDistanceAndTime ->
            directionUiModelFactory.buildDirection(
                model = stepWithDistanceAndTime,
                building = stepWithDistanceAndTime.building,
                floor = stepWithDistanceAndTime.floor,
            )
        }

        // A direction mode without an image resource aborts the whole overview with
        // IllegalArgumentException rather than returning a partial one.
        val modeImage: Bitmap = directionMode.imageRes?.let { bitmapResource ->
            bitmapDecoder.loadBitmap(bitmapResource)
        } ?: throw IllegalArgumentException("Accessibility Image cannot be null")

        val navigationTimeText: String = travelTimeStringProvider.format(travelTime)

        val fromStartingFloor = startingLocation.floor?.title
        // When the start has no building, the label falls back to the indoor_map_outside string
        // resource, while a missing floor leaves the floor label null.
        val fromBuilding = startingLocation.building?.title ?: resources.getString(R.string.indoor_map_outside)

        return RouteOverview(
            routePreferenceImage = modeImage,
            navigationTimeText = navigationTimeText,
            destinationName = destinationName,
            fromName = fromName,
            fromStartingFloor = fromStartingFloor,
            fromBuilding = fromBuilding,
            indoorMapTemplateModel = indoorMapTemplateModel,
            directions = directionUiModels,
        )
    }

    override fun createDestinationOverview(
        indoorMapTemplateModel: FentelinTemplateModel,
    ): DestinationOverview {
        val destinationName = indoorMapTemplateModel.destinationName
        return DestinationOverview(destinationName, indoorMapTemplateModel)
    }
}
