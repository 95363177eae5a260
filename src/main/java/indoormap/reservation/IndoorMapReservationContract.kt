/*
 * Defines the value types passed between the reservation map view and its view model: states are
 * read continuously, effects are shown once, and actions go from the view to the view model. Each
 * hierarchy is sealed, so an exhaustive when over it, like the view model's onAction and toEffect,
 * stops compiling when a case is added and not handled. Data classes compare by value, so a
 * StateFlow given a state equal to its current one does not emit it again.
 */
package indoormap.reservation

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.custommap3.InputResolver
import app.indoormap.analytics.IndoorMapsAnalyticsParameters
import app.maplegend.MapLegendUiModel
import app.reservation.ReservationData
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import indoormap.map.TagRepository
import listitem.ListItem
import pe.PointOfInterestItem

/**
 * The reservation map's states, the one-off effects the view shows, and the actions the view
 * sends to its view model.
 */
interface IndoorMapReservationContract {

    /**
     * AllPois is the only state from which the view model's OpenFloorSelector action builds a
     * floor selector; in any other state that action does nothing.
     */
    sealed class MapState {
        object Loading : MapState()

        /**
         * The map is loaded and shows either every point of interest of the floor or the selection.
         */
        sealed class ReadyState : MapState() {
            data class AllPois(
                val header: SelectedPoiHeader,
                val pois: List<PointOfInterestItem>,
                val floorName: String,
                val indexSelection: ScrollTarget,
                val floors: List<FloorItem>,
                val zoomState: ZoomState,
            ) : ReadyState()

            /**
             * Carries only the header and the selected points, so this state has no floor list or
             * zoom state of its own.
             */
            data class SelectedPoi(
                val header: SelectedPoiHeader,
                val selectedPois: List<PointOfInterestItem>,
            ) : ReadyState()

            /**
             * The view went to the background; its collectors are released until it returns.
             */
            object Backgrounded : ReadyState()
        }

        sealed class ErrorState : MapState() {
            /**
             * The map loaded but shows nothing to reserve.
             */
            sealed class Empty : ErrorState() {
                /**
                 * Abstract on Empty so the view can read floors and hasFloors from either empty
                 * case without checking which one it is; hasFloors is passed in separately and is
                 * not computed from floors here.
                 */
                abstract val floors: List<FloorItem>
                abstract val hasFloors: Boolean

                /**
                 * Has the same fields as NoMatches; the two differ only by type, so the view must
                 * tell them apart with an is check.
                 */
                data class NoPois(
                    override val floors: List<FloorItem>,
                    override val hasFloors: Boolean,
                ) : Empty()

                data class NoMatches(
                    override val floors: List<FloorItem>,
                    override val hasFloors: Boolean,
                ) : Empty()
            }

            /**
             * Each failure carries the Throwable that caused it, and the three differ only by
             * type.
             */
            sealed class Failure : ErrorState() {
                data class Failed(val error: Throwable) : Failure()

                data class FetchFailed(val error: Throwable) : Failure()

                data class Unrecoverable(val error: Throwable) : Failure()
            }
        }
    }

    /**
     * The header over the carousel: the text of the current selection, hidden when nothing is
     * selected.
     */
    data class SelectedPoiHeader(
        val selectedCount: Int,
        val text: String,
    ) {
        /**
         * Visible only for a positive count: with selectedCount 0 the header is hidden even when
         * text is not empty, and a negative count also hides it.
         */
        fun isHeaderVisible(): Boolean = selectedCount > 0

        /**
         * Returns text whatever the count, so a hidden header still has its text.
         */
        fun getSelectedText(): String = text
    }

    data class ZoomState(val zoomEnabled: Boolean)

    /**
     * Each effect is meant to be shown once; the view model emits them into a SharedFlow without
     * replay, so an effect emitted while no view collects is lost.
     */
    sealed class Effect {
        data class ShowToast(val message: String) : Effect()

        data class ShowMoreActions(val items: List<MoreActionType>) : Effect()

        object ShowAlert : Effect()

        /**
         * The view model builds it from a LegendLoaded event, passing the legend entries through
         * and setting sdkSelectedFloor to null.
         */
        data class ShowMapLegend(
            val legend: List<MapLegendUiModel>,
            val sdkSelectedFloor: String?,
        ) : Effect()

        /**
         * The view model builds it from an AttributionLoaded event, passing its list items through
         * and setting sdkSelectedFloor to null.
         */
        data class ShowDrareVel(
            val legend: List<ListItem>,
            val sdkSelectedFloor: String?,
        ) : Effect()

        /**
         * Emitted before the view model sends a floor change to the presenter; FloorChangeFinished
         * is emitted after that send returns, so if the send throws, Finished is not emitted.
         */
        object FloorChangeStarted : Effect()

        object FloorChangeFinished : Effect()

        /**
         * Carries the floors of the AllPois state that was current when OpenFloorSelector was
         * handled.
         */
        data class ShowFloorSelector(val floors: List<FloorItem>) : Effect()

        /**
         * Emitted when the map provider changes: the view gets a template read again from the raw
         * map data, with the first floor's items already converted to UI form.
         */
        data class Reinitialize(
            val template: IndoorMapTemplateModel.ReservationTemplateModel,
            val initialFloorReservableItems: ReservableUiItemResponse,
        ) : Effect()

        /**
         * Carries an error's message or, when it has none, the error's string form; Error events
         * from the presenter become this effect as well.
         */
        data class ShowMessage(val message: String) : Effect()
    }

    /**
     * Sent to the view model's onAction, which handles each action in its own coroutine.
     */
    sealed class Action {
        sealed class Setup : Action() {
            /**
             * If initialization with the reservable items fails, the view model retries in an
             * error state using only rawMapData, analyticsParams, screenDimensions and
             * readWritePresenter from this action.
             */
            data class Init(
                val template: IndoorMapTemplateModel.ReservationTemplateModel,
                val analyticsParams: IndoorMapsAnalyticsParameters,
                val screenDimensions: ScreenDimensions,
                val readWritePresenter: InputResolver,
                val initialFloorReservableItems: ReservableUiItemResponse,
                val mapController: TagRepository,
                val rawMapData: ReservationData,
                val mapContainer: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
            ) : Setup()
        }

        sealed class Ui : Action() {
            /**
             * Becomes the presenter's CarouselItemClick with the same item, input and presenter.
             */
            data class PoiSelected(
                val item: PointOfInterestItem,
                val input: Input,
                val readWritePresenter: InputResolver,
            ) : Ui()

            /**
             * Carries the container and lifecycle owner again because the view model sends the
             * presenter a new Initialized state for the chosen floor with them.
             */
            data class FloorSelected(
                val floor: FloorItem,
                val readWritePresenter: InputResolver,
                val mapContainer: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
            ) : Ui()

            /**
             * focusPosition is passed on unchanged as the presenter's CarouselScrolled.
             */
            data class CarouselScrolled(val focusPosition: Int) : Ui()

            object OpenFloorSelector : Ui()

            /**
             * Sent to the presenter as Dismiss, while CloseSelectedPoi is sent as Confirm.
             */
            object ClearSelectedPoi : Ui()

            object CloseSelectedPoi : Ui()

            object MoreActions : Ui()

            data class MoreActionSelected(val item: SelectableMoreActionItem) : Ui()

            /**
             * Zoom actions call the presenter's tag repository directly instead of being sent as
             * presenter events.
             */
            object ZoomIn : Ui()

            object ZoomOut : Ui()
        }

        /**
         * Error is logged as a failed map initialization and shown as a message;
         * MapProviderChanged holds no template or items because the view model reads them again
         * from rawMapData.
         */
        sealed class Internal : Action() {
            data class Error(val error: Throwable) : Internal()

            data class MapProviderChanged(
                val analyticsParams: IndoorMapsAnalyticsParameters,
                val screenDimensions: ScreenDimensions,
                val readWritePresenter: InputResolver,
                val rawMapData: ReservationData,
                val mapContainer: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
            ) : Internal()
        }
    }
}
