/*
 * Marks which direction mode in the list equals the selected one, and pairs the models with a
 * layout.
 */
package map.legend

import app.indoormap.legend.MapDisplayProvider
import moreactions.UiModelsResult
import navigation.direction.DirectionMode
import listitem.AttributionTitleModel
import route.ui.RoutePreferenceUiModel
import route.ui.RoutePreferenceUiModel.Companion.fromRoutePreference

/**
 * This class is responsible for building selection items based on the provided result.
 */
class SelectionItemsBuilder(
    private val stringProvider: MapDisplayProvider,
) {

    fun buildSelectionItems(
        selected: Result<DirectionMode>,
        directionModesResult: Result<List<DirectionMode>>,
    ): Result<Pair<AttributionTitleModel, List<RoutePreferenceUiModel>>> {
        val itemsResult = runCatching {
            directionModesResult
                .getOrThrow()
                .map { it.fromRoutePreference(it == selected.getOrThrow()) }
        }

        val error = itemsResult.exceptionOrNull()
        if (error != null) {
            return Result.failure(UiModelsResult.FailedToCreateUiModels(throwable = error))
        }

        // Success is Pair(layout, route preference items).
        return Result.success(stringProvider.getLayout() to itemsResult.getOrThrow())
    }
}
