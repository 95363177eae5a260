/*
 * Turns the indoor map's state and its point-of-interest items into a PointOfInterestUiModel
 * holding a selected-count label and a header visibility flag. map sends Loading and Idle through
 * toUiModels with an empty list, which gives a zero count and a hidden header. Ready states go
 * through buildSelectionModel, where header visibility depends on the kind of ready state. Every
 * result is a success.
 */
package app.poi

import android.content.Context
import app.coroutines.success
import pe.PointOfInterestItem
import com.zennetec.requestor.mam.intune.R
import indoormap.reservation.IndoorMapContract

internal class PointOfInterestUiMapper(private val context: Context) :
    PointOfInterestUiModelFactory {

    private fun formatSelectedLabel(count: Int): String =
        context.getString(R.string.indoor_map_selected_poi, count.toString())

    /**
     * Filtered defers to the state it wraps, Partial shows the header only if something is
     * selected, and Complete always shows it; for example, with 0 selected the label shows 0 yet
     * the header is visible.
     */
    private fun hasMatchingItems(state: IndoorMapContract.MapState.ReadyState, items: List<PointOfInterestItem>): Boolean = when (state) {
        is IndoorMapContract.MapState.ReadyState.Filtered -> hasMatchingItems(state.inner, items)
        is IndoorMapContract.MapState.ReadyState.Partial -> items.isNotEmpty()
        is IndoorMapContract.MapState.ReadyState.Complete -> true
    }

    private fun buildSelectionModel(
        state: IndoorMapContract.MapState.ReadyState,
        allPointOfInterestItems: List<PointOfInterestItem>,
    ): Result<PointOfInterestUiModel> {
        val selected = allPointOfInterestItems.filter { it.isSelected }
        return Result.success(
            PointOfInterestUiModel(
                selectedText = formatSelectedLabel(selected.size),
                headerVisible = hasMatchingItems(state, selected),
            ),
        )
    }

    override fun map(
        state: IndoorMapContract.MapState,
        allPointOfInterestItems: List<PointOfInterestItem>,
    ): Result<PointOfInterestUiModel> = when (state) {
        is IndoorMapContract.MapState.Loading,
        IndoorMapContract.MapState.Idle,
        -> toUiModels(emptyList())

        is IndoorMapContract.MapState.ReadyState.Filtered,
        is IndoorMapContract.MapState.ReadyState.Partial,
        is IndoorMapContract.MapState.ReadyState.Complete,
        -> buildSelectionModel(state as IndoorMapContract.MapState.ReadyState, allPointOfInterestItems)
    }

    override fun toUiModels(allPointOfInterestItems: List<PointOfInterestItem>): Result<PointOfInterestUiModel> {
        // Here visibility depends only on the selected count, not on any map state.
        val selectedPois = allPointOfInterestItems.filter { it.isSelected }

        return Result.success(
            PointOfInterestUiModel(
                selectedText = formatSelectedLabel(selectedPois.size),
                headerVisible = selectedPois.isNotEmpty(),
            ),
        )
    }
}
