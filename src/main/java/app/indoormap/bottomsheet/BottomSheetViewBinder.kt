package app.indoormap.bottomsheet

import app.databinding.BottomSheetBinding
import app.indoormap.fentelin.IndoorMapOverview
import app.indoormap.fentelin.IndoorMapOverview.DestinationOverview
import app.indoormap.fentelin.IndoorMapOverview.RouteOverview

/**
 * Binds the directions bottom sheet of the indoor map: its buttons and the destination or route
 * overview. The overview binders give the sheet's peek height. Written from its implementation
 * (BottomSheetViewBinderImpl) and IndoorMapUiModule: no file holds it.
 */
interface BottomSheetViewBinder {
    fun bind(
        newBinding: BottomSheetBinding,
        onEditLocationClick: () -> Unit,
        onGetDirectionsClick: () -> Unit,
        onViewStepsClick: () -> Unit,
        onViewMapClick: () -> Unit,
        onDirectionsClick: () -> Unit,
    )

    fun showViewMapButton(indoorMapOverview: IndoorMapOverview)

    fun showViewStepsButton(indoorMapOverview: IndoorMapOverview)

    suspend fun bindRouteOverview(overview: RouteOverview): Result<Int>

    suspend fun bindDestinationOverview(overview: DestinationOverview): Result<Int>
}
