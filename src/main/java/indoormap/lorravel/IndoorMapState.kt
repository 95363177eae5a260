/*
 * Defines the states of an indoor map screen as one sealed hierarchy. Init states carry the
 * initialisation inputs, the map-view failure and the user actions. Content states describe what
 * to render: idle, loaded with or without floor data, or failed. Effects are one-off commands such
 * as dismissing, resetting, or showing a selector, legend or message. The effects share the same
 * root type as the states.
 */
package indoormap.lorravel

import app.accessibility.AccessibilityConfiguration
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import app.data.MapEvent
import app.geometry.CartesianScreenCoordinate
import listitem.AttributionTitleModel
import listitem.ListItem
import app.map.Coordinate
import app.map3.MapSource
import app.maplegend.MapLegendUiModel

/**
 * Being sealed, its subclasses are fixed at compile time, so a when over these nested types can be
 * exhaustive without an else branch.
 */
sealed class IndoorMapState {

    sealed class InitState : IndoorMapState() {

        /**
         * The mapEvent getter's when lists only InitServiceNow, so adding another Initializing
         * subclass stops that when compiling until it gets its own branch.
         */
        sealed class Initializing : InitState() {
            abstract val indoorMapTemplateModel: IndoorMapTemplateModel.LorraVelTemplateModel

            data class InitServiceNow(
                override val indoorMapTemplateModel: IndoorMapTemplateModel.LorraVelTemplateModel,
                val serviceNowMapController: MapSource,
            ) : Initializing()

            // Event that hands the initialised map controller on to the map.
            val mapEvent: MapEvent
                get() = when (this) {
                    is InitServiceNow -> MapEvent.MapControllerEvent(serviceNowMapController)
                }
        }

        /**
         * Holds the Throwable raised while getting the map view; this is an InitState, separate
         * from ContentState.Failure.
         */
        data class FailedToGetMapView(val error: Throwable) : InitState()

        /**
         * The parameterless actions are objects compared by identity, while the data classes below
         * compare by their payload.
         */
        sealed class UserAction : InitState() {
            object Reopened : UserAction()
            object Closed : UserAction()
            object Dismissed : UserAction()
            object Refreshed : UserAction()

            data class MoreActionSelectableItemClicked(val item: SelectableMoreActionItem) : UserAction()
            data class FloorSelected(val floor: FloorSelectorUiModel) : UserAction()
            /**
             * Carries a screen coordinate, not the map Coordinate held by the LocationSelected
             * states.
             */
            data class SaveSelected(
                val cartesianScreenCoordinate: CartesianScreenCoordinate,
            ) : UserAction()
        }
    }

    sealed class ContentState : IndoorMapState() {
        object Idle : ContentState()

        sealed class Loaded : ContentState() {

            /**
             * Declared abstract here so that every Displayed and FloorState subclass must supply
             * an accessibility configuration.
             */
            abstract val accessibilityConfiguration: AccessibilityConfiguration

            sealed class Displayed : Loaded() {

                data class MapLoaded(
                    override val accessibilityConfiguration: AccessibilityConfiguration,
                ) : Displayed()

                data class LocationSelected(
                    override val accessibilityConfiguration: AccessibilityConfiguration,
                    val selectedLocationName: String,
                    val mapCoordinate: Coordinate,
                ) : Displayed()
            }

            /**
             * Mirrors Displayed with the same two class names, adding floor data, so references to
             * MapLoaded or LocationSelected must be qualified by their parent.
             */
            sealed class FloorState : Loaded() {

                abstract val floors: List<FloorSelectorUiModel>
                /**
                 * Nullable, so a floor state may have no current floor, and nothing here requires
                 * it to be an element of floors.
                 */
                abstract val currentFloor: FloorSelectorUiModel?

                data class MapLoaded(
                    override val accessibilityConfiguration: AccessibilityConfiguration,
                    val currentBuilding: SelectedStartBuilding?,
                    override val currentFloor: FloorSelectorUiModel?,
                    override val floors: List<FloorSelectorUiModel>,
                ) : FloorState()

                /**
                 * As a data class, equality covers every field, so a new state with identical
                 * building, floors, name and coordinate equals the previous one.
                 */
                data class LocationSelected(
                    override val accessibilityConfiguration: AccessibilityConfiguration,
                    val currentBuilding: SelectedStartBuilding?,
                    override val currentFloor: FloorSelectorUiModel?,
                    override val floors: List<FloorSelectorUiModel>,
                    val selectedLocationName: String,
                    val mapCoordinate: Coordinate,
                ) : FloorState()
            }
        }

        sealed class Failure : ContentState() {
            /**
             * Exposed on the parent so any Failure can be read without matching its subclass.
             */
            abstract val error: Throwable

            data class GeneralError(
                override val error: Throwable,
            ) : Failure()
        }
    }

    sealed class Effect : IndoorMapState() {
        object Dismiss : Effect()

        data class ShowMoreActions(val actionItems: List<MoreActionType>) : Effect()

        object Reset : Effect()

        data class ShowMapLegend(
            val title: AttributionTitleModel,
            val items: List<MapLegendUiModel>,
        ) : Effect()

        data class ShowDrareVel(
            val titleModel: AttributionTitleModel,
            val items: List<ListItem>,
        ) : Effect()

        /**
         * Takes the same FloorSelectorUiModel list type that FloorState.floors holds.
         */
        data class ShowFloorSelector(
            val floors: List<FloorSelectorUiModel>,
        ) : Effect()

        data class SaveAndReturnSelection(
            val selectedStartLocation: SelectedStartLocation,
        ) : Effect()

        /**
         * Carries the error as a String, unlike the Throwable held by Failure and
         * FailedToGetMapView.
         */
        data class ShowGenericFailureMessage(
            val error: String,
        ) : Effect()
    }
}
