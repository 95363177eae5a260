/*
 * Models the reservation map controller as a closed set of states and events. Some are terminal
 * outcomes (failure, closed, empty). Some are empty-result initializations carrying reservation
 * data and a side-effect flow. Some are user interactions with the carousel and the confirm or
 * dismiss actions. The rest are active states. Each active state exposes a floor item, an input
 * resolver and the UI event flow, and Initialized also carries what is needed to set up the map
 * view. Because the class is sealed, any exhaustive `when` over it must handle a new subtype
 * before it compiles.
 */
package app.reservation2

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.indoormap.analytics.IndoorMapEventTracker
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import app.reservation.ReservationData
import app.custommap3.InputResolver
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.reservation.ReservationUiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import map.perf.IndoorMapReservationPerformanceTracker
import pe.PointOfInterestItem

/**
 * States and events handled by the reservation map controller.
 */
sealed class MapControllerState {

    data class FailedToInitializeMapController(val error: Throwable) : MapControllerState()

    /**
     * Pairs the reservation data with the flow that UI events go out on;
     * InitWithNothingMatchedYourSearch has the same fields but is a separate type, so a `when` can
     * tell the two outcomes apart.
     */
    data class InitWithNoAvailableItems(
        val reservationData: ReservationData,
        val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>,
    ) : MapControllerState()

    data class InitWithNothingMatchedYourSearch(
        val reservationData: ReservationData,
        val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>,
    ) : MapControllerState()

    /**
     * Objects carry no data and compare by identity, so a single instance stands for the whole
     * state.
     */
    object Idle : MapControllerState()

    data class CarouselItemClick(
        val item: PointOfInterestItem,
        val input: Input,
        val parameterScreenWritebackHandler: InputResolver,
    ) : MapControllerState()

    data class CarouselScrolled(val focusPosition: Int) : MapControllerState()

    /**
     * Dismiss and Confirm are grouped so one `is ViewAction` check matches either.
     */
    sealed class ViewAction : MapControllerState() {
        object Dismiss : ViewAction()
        object Confirm : ViewAction()
    }

    data class FloorChangedWithNoReservableItems(
        val item: FloorItem,
        val reservationData: ReservationData,
        val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>,
    ) : MapControllerState()

    /**
     * The abstract properties let code holding any ActiveState read the floor item, resolver and
     * event flow without knowing the concrete subtype.
     */
    sealed class ActiveState: MapControllerState(){
        abstract val item: FloorItem
        abstract val parameterScreenWritebackHandler: InputResolver
        abstract val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>

        data class InReadyState(
            override val item: FloorItem,
            override val parameterScreenWritebackHandler: InputResolver,
            override val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>,
        ) : ActiveState()

        sealed class InitializingState: ActiveState()  {
            // On top of the active-state fields, holds the coroutine scope, host layout, lifecycle
            // owner and both trackers for starting the map view.
            data class Initialized(
                override val item: FloorItem,
                override val parameterScreenWritebackHandler: InputResolver,
                val coroutineScope: CoroutineScope,
                val frameLayout: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
                override val sideEffectEmitter: MutableSharedFlow<ReservationUiEvent>,
                val indoorMapReservationPerformanceTracker: IndoorMapReservationPerformanceTracker,
                val indoorMapEventTracker: IndoorMapEventTracker,
            ) : InitializingState()
        }
    }

    object Closed : MapControllerState()

    object Empty : MapControllerState()
}
