/*
 * Turns a legend result into list models and pairs them with a routes title. Only a RESERVATION
 * request gets an extra settings entry placed first.
 */
package map.legend

import app.indoormap.legend.ConfigProvider
import app.indoormap.legend.MapDisplayProvider
import app.map.MapLegend
import app.maplegend.MapLegendUiModel
import app.maplegend.MapLegendUiModel.Companion.fromModel
import listitem.AttributionTitleModel
import listitem.ListItem
import moreactions.UiModelsResult

/**
 * This class is responsible for building legend items based on the provided result.
 */
class MapLegendBuilder(
    private val stringProvider: MapDisplayProvider,
    private val mapLegendUiModelProvider: ConfigProvider,
) {

    /**
     * Success is Pair(routes title, items). A failed input or any exception from
     * mapping or getSettings becomes UiModelsResult.FailedToCreateUiModels.
     */
    fun buildLegendItems(
        requestType: LegendRequestType,
        responseAttributionListResult: Result<List<MapLegend>>,
    ): Result<Pair<AttributionTitleModel, List<MapLegendUiModel>>> {
        // getOrThrow inside runCatching turns a failed input into the caught error; a mapping or
        // getSettings exception is caught the same way.
        val itemsResult = runCatching {
            val params = buildList {
                responseAttributionListResult
                    .getOrThrow()
                    .map { it.fromModel() }
                    .forEach(::add)

                when (requestType) {
                    // Inserting at index 0 puts settings ahead of the mapped legends. For example,
                    // 3 legends give 4 items with settings first. The other two request types add
                    // nothing.
                    LegendRequestType.RESERVATION -> add(0, mapLegendUiModelProvider.getSettings())
                    LegendRequestType.EDIT_START_LOCATION -> {}
                    LegendRequestType.FENTELIN -> {}
                }
            }
            params
        }

        val error = itemsResult.exceptionOrNull()
        if (error != null) {
            return Result.failure(UiModelsResult.FailedToCreateUiModels(throwable = error))
        }

        // getRoutes runs outside runCatching, so an exception from it is thrown to the caller, not
        // wrapped.
        return Result.success(stringProvider.getRoutes() to itemsResult.getOrThrow())
    }

    enum class LegendRequestType {
        FENTELIN,
        RESERVATION,
        EDIT_START_LOCATION
    }
}
