package app.feed2

import androidx.lifecycle.LifecycleCoroutineScope
import app.bottomsheet.BottomSheetControl
import app.bottomsheet.BottomSheetManagerProvider
import app.bottomsheet.BottomSheetState
import app.databinding.BottomSheetBinding
import app.indoormap.bottomsheet.BottomSheetViewBinder
import app.indoormap.fentelin.IndoorMapOverview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The directions bottom sheet of the indoor map: the binder fills the sheet, the sheet control
 * moves it, and the sheet's buttons are reported as events. Written from its callers
 * (IndoorMapUiModule.createBottomSheetController, IndoorMapFentelinFragment): no file holds it.
 */
class ActivityStreamControllerImpl(
    private val bottomSheetManagerProvider: BottomSheetManagerProvider,
    private val bottomSheetViewBinder: BottomSheetViewBinder,
) : ActivityStreamController {

    private val events = MutableSharedFlow<ActivityStreamEvent>(extraBufferCapacity = 5)
    private var bottomSheetControl: BottomSheetControl? = null

    /**
     * Edit location and get directions open the start location screen; view steps opens the
     * sheet, view map lowers it.
     */
    override fun bindLifecycle(lifecycleScope: LifecycleCoroutineScope, binding: BottomSheetBinding) {
        bottomSheetControl = bottomSheetManagerProvider.create(binding.root)
        bottomSheetViewBinder.bind(
            binding,
            onEditLocationClick = { events.tryEmit(ActivityStreamEvent.Retry) },
            onGetDirectionsClick = { events.tryEmit(ActivityStreamEvent.Ready()) },
            onViewStepsClick = { events.tryEmit(ActivityStreamEvent.Back) },
            onViewMapClick = { events.tryEmit(ActivityStreamEvent.Search) },
            onDirectionsClick = { events.tryEmit(ActivityStreamEvent.Back) },
        )
    }

    override fun handleEvent(event: BottomSheetState) {
        bottomSheetControl?.setState(event)
    }

    override fun observeUpdates(): Flow<ActivityStreamEvent> = events.asSharedFlow()

    /**
     * Binds the overview, sizes the sheet to it and moves the sheet to the given state. A sheet
     * that can't be bound is reported as Failed.
     */
    override suspend fun processAction(overview: IndoorMapOverview, bottomSheetState: BottomSheetState) {
        val peekHeight = when (overview) {
            is IndoorMapOverview.RouteOverview -> bottomSheetViewBinder.bindRouteOverview(overview)
            is IndoorMapOverview.DestinationOverview -> bottomSheetViewBinder.bindDestinationOverview(overview)
        }
        peekHeight
            .onSuccess { height ->
                bottomSheetControl?.setPeekHeight(height)
                bottomSheetControl?.setState(bottomSheetState)
            }
            .onFailure { events.tryEmit(ActivityStreamEvent.Failed) }
    }
}
