/*
 * Models a screen's inputs and outputs as one sealed hierarchy: user and init events come in,
 * direction states describe what is shown, and view effects are one-off UI commands. Direction
 * content moves from Default to StartLocationSelected through selectStartLocation. That step keeps
 * the destination, floor selector and accessibility settings, and it narrows the bottom sheet to a
 * route overview. Because every type is sealed, a `when` over any branch can be exhaustive without
 * an else.
 */
package indoormap.fentelin3

import app.accessibility.AccessibilityConfiguration
import app.errorlog.MapFailure
import app.indoormap.directions.FloorSelectorItem
import app.indoormap.fentelin.IndoorMapOverview
import app.map.Coordinate
import app.map.StartLocation
import app.map3.MapSource
import app.maplegend.MapLegendUiModel
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import listitem.AttributionTitleModel
import listitem.ListItem
import navigation.direction.DirectionSegment
import route.ui.RoutePreferenceUiModel

sealed class MapEvent {

    sealed class FentelinEvent : MapEvent() {
        /**
         * User actions with no payload are singletons, so the handler can compare them by
         * identity. Those carrying data are data classes compared by value.
         */
        sealed class UserEvent : FentelinEvent() {
            object SearchClicked : UserEvent()

            data class UserSelectedStartLocation(
                val startLocation: StartLocation
            ) : UserEvent()

            object ZoomIn : UserEvent()
            object ZoomOut : UserEvent()
            object Refresh : UserEvent()
            object Retry : UserEvent()
            object MapReady : UserEvent()
            object OpenMoreActions : UserEvent()
            object BackPressed : UserEvent()
            object ClosePanel : UserEvent()
            object ShowLegend : UserEvent()
            data class MoreActionsSelectableItemClicked(val item: SelectableMoreActionItem) : UserEvent()
            data class RoutePreferenceItemClicked(val item: RoutePreferenceUiModel) : UserEvent()
        }

        /**
         * Every init event must carry a fentelin template, whichever map source it wraps.
         */
        sealed class InitEvent : FentelinEvent() {
            /**
             * Declared on the parent so every init event must supply a fentelin template,
             * whichever map source it wraps.
             */
            abstract val indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel
            /**
             * Pairs the template with the MapSource that the map should be driven by.
             */
            data class InitServiceNow(
                override val indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
                val serviceNowMapController: MapSource
            ) : InitEvent()
        }
    }

    /**
     * States extend MapEvent rather than a separate root, so they travel on the same type as the
     * inputs and effects.
     */
    sealed class DirectionState : MapEvent() {

        data class Error(val throwable: Throwable) : DirectionState()

        object Idle : DirectionState()

        /**
         * Every content state must expose a bottom sheet, a floor selector item and an
         * accessibility configuration, whatever extra data it adds.
         */
        sealed class Content2 : DirectionState() {
            abstract val bottomSheetUiState: IndoorMapOverview
            abstract val directionDisplayUiModel: FloorSelectorItem
            abstract val accessibilityConfiguration: AccessibilityConfiguration

            data class Default(
                val destinationCoordinate: Coordinate,
                override val bottomSheetUiState: IndoorMapOverview,
                override val directionDisplayUiModel: FloorSelectorItem,
                override val accessibilityConfiguration: AccessibilityConfiguration,
            ) : Content2() {
                /**
                 * Builds the next state from this one. The bottomSheetUiState parameter shadows
                 * the property, so the caller's RouteOverview replaces this state's bottom sheet.
                 * destinationCoordinate, directionDisplayUiModel and accessibilityConfiguration
                 * are copied unchanged. This Default instance is not modified.
                 */
                fun selectStartLocation(
                    bottomSheetUiState: IndoorMapOverview.RouteOverview,
                    selectedStartLocation: StartLocation,
                    orderedDirectionSegments: List<DirectionSegment>
                ): StartLocationSelected {
                    return StartLocationSelected(
                        destinationCoordinate = destinationCoordinate,
                        bottomSheetUiState = bottomSheetUiState,
                        directionDisplayUiModel = directionDisplayUiModel,
                        accessibilityConfiguration = accessibilityConfiguration,
                        orderedDirectionSegments = orderedDirectionSegments,
                        selectedStartLocation = selectedStartLocation
                    )
                }

            }

            /**
             * Overrides bottomSheetUiState with the narrower RouteOverview type, so holders of
             * this state can read it without a cast. orderedDirectionSegments is stored as passed,
             * and its order is the caller's responsibility.
             */
            data class StartLocationSelected(
                val destinationCoordinate: Coordinate,
                override val bottomSheetUiState: IndoorMapOverview.RouteOverview,
                override val directionDisplayUiModel: FloorSelectorItem,
                override val accessibilityConfiguration: AccessibilityConfiguration,
                val orderedDirectionSegments: List<DirectionSegment>,
                val selectedStartLocation: StartLocation,
            ) : Content2()
        }
    }

    /**
     * Effects are meant to be acted on once, unlike states, which describe what is currently
     * shown.
     */
    sealed class ViewEffect : MapEvent() {
        data class ShowStartLocationSelectionScreen(val model: IndoorMapTemplateModel.LorraVelTemplateModel) : ViewEffect()
        data class ShowFailureBanner(val logEvent: MapFailure) : ViewEffect()
        object DismissBanner : ViewEffect()
        object HideBottomSheet : ViewEffect()

        /**
         * ShowMoreActions takes a list of action types, and HideMoreActions is its matching
         * dismiss. The legend effects follow the same show and hide pairing.
         */
        data class ShowMoreActions(val actionItems: List<MoreActionType>) : ViewEffect()
        object HideMoreActions : ViewEffect()

        data class ShowMapLegend(val title: AttributionTitleModel, val items: List<MapLegendUiModel>) : ViewEffect()
        object HideLegend : ViewEffect()

        /**
         * ShowDrareVel and ShowRoutePreferences both pair an attribution title with their list of
         * rows.
         */
        data class ShowDrareVel(val titleModel: AttributionTitleModel, val items: List<ListItem>) : ViewEffect()
        data class ShowRoutePreferences(val titleModel: AttributionTitleModel, val uiModels: List<RoutePreferenceUiModel>) : ViewEffect()
    }
}
