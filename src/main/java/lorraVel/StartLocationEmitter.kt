/*
 * Turns a tapped screen point into one start-location effect and emits it. The repository's
 * saveTemplate resolves the point. On success, the result becomes a SaveAndReturnSelection with a
 * label and coordinates, plus floor and building for indoor coordinates. A Cancelled failure
 * becomes Reset, and any other failure is logged and becomes Dismiss. emitStartLocation is the
 * public entry and emits exactly one effect per call.
 */
package lorraVel

import android.content.res.Resources
import app.errorlog.ResultCallback
import app.map.Coordinate
import app.geometry.CartesianScreenCoordinate
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding.Companion.fromModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartFloor
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartFloor.Companion.fromModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.requestor.mam.intune.R
import indoormap.lorravel.IndoorMapState
import indoormap.map.IndoorMapTemplateRepository
import indoormap.map.MapFailure
import kotlinx.coroutines.flow.FlowCollector

class StartLocationEmitter(
    private val resources: Resources,
    private val indoorMapLogger: ResultCallback,
) {
    private fun buildStartLocation(
        locationSource: IndoorMapTemplateRepository,
        currentLocation: CartesianScreenCoordinate,
    ): IndoorMapState.Effect {
        val onMapClickedResult = locationSource.saveTemplate(currentLocation)
        // A null exception means success, so the getOrThrow below cannot throw.
        val exception = onMapClickedResult.exceptionOrNull()
        val startLocationEffect =
            if (exception == null) {
                val coordinate = onMapClickedResult.getOrThrow()
                val selectedFloor: SelectedStartFloor?
                val selectedBuilding: SelectedStartBuilding?
                if (coordinate.coordinate is Coordinate.IndoorCoordinate) {
                    // The is-check above guarantees this cast. The two imported fromModel
                    // extensions are picked by receiver type: floor here, building below.
                    selectedFloor = (coordinate.coordinate as Coordinate.IndoorCoordinate).floor.fromModel()

                    // The building is looked up by the floor's buildingId, and a failed lookup
                    // becomes null through getOrNull. As a result, an indoor selection can have a
                    // floor without a building.
                    selectedBuilding =
                        locationSource
                            .getTemplateById((coordinate.coordinate as Coordinate.IndoorCoordinate).floor.buildingId)
                            .getOrNull()
                            ?.let {
                                it.fromModel()
                            }
                } else {
                    // Outdoor coordinates carry neither a floor nor a building.
                    selectedFloor = null
                    selectedBuilding = null
                }
                // If the resolved coordinate has no label, the localized pinned-location string is
                // used.
                val startLabel =
                    coordinate.label
                        ?: resources.getString(
                            R.string.my_pinned_location,
                        )

                IndoorMapState.Effect.SaveAndReturnSelection(
                    selectedStartLocation =
                        SelectedStartLocation(
                            name = startLabel,
                            latitude = coordinate.coordinate.latitude,
                            longitude = coordinate.coordinate.longitude,
                            building = selectedBuilding,
                            floor = selectedFloor,
                        ),
                )
            } else {
                // Cancellation resets without logging, and every other failure is logged. The
                // logged type is app.errorlog.MapFailure, a different class from the imported
                // indoormap.map.MapFailure, hence the full qualification.
                when (exception) {
                    is MapFailure.Cancelled -> IndoorMapState.Effect.Reset
                    else -> {
                        // Only the fixed PinFailureMessage is logged; the exception itself is not
                        // passed along.
                        indoorMapLogger.onResult(
                            app.errorlog.MapFailure.FailedToGetMapCoordinateFromCartesianCoordinate(
                                PinFailureMessage,
                            ),
                        )
                        IndoorMapState.Effect.Dismiss
                    }
                }
            }
        return startLocationEffect
    }

    suspend fun emitStartLocation(
        locationSource: IndoorMapTemplateRepository,
        effects: FlowCollector<IndoorMapState.Effect>,
        currentLocation: CartesianScreenCoordinate,
    ) {
        effects.emit(buildStartLocation(locationSource, currentLocation))
    }

    companion object {
        private const val PinFailureMessage =
            "attempting to get location from designated screen coordinate but sdk did not return anything."
    }
}
