package map.legend

import app.indoormap.legend.MapDisplayProvider
import app.map.DrareVel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import listitem.AttributionTitleModel
import listitem.ListItem
import listitem.ListItem.Attribution.Companion.toListItem
import moreactions.UiModelsResult

class MapProviderItemsBuilder(
    private val stringProvider: MapDisplayProvider
) {
    /**
     * Yields Pair(style, items), with the header first and then one item per
     * attribution. An empty list gives only the header. A failed input or mapping error becomes
     * UiModelsResult.FailedToCreateUiModels.
     */
    fun buildMapProviderItems(
        mapProviderType: MapProviderType, responseAttributionListResult: Result<List<DrareVel>>
    ): Result<Pair<AttributionTitleModel, List<ListItem>>> {
        val itemsResult = runCatching {
            responseAttributionListResult.getOrThrow().map { it.toListItem() }
        }
        val error = itemsResult.exceptionOrNull()

        if (error != null) {
            return Result.failure(UiModelsResult.FailedToCreateUiModels(error))
        }

        val params = buildList {
            add(ListItem.Header(stringProvider.getProviderLabel(mapProviderType)))
            // The error check above has passed, so this returns the items without throwing.
            addAll(itemsResult.getOrThrow())
        }
        return Result.success(stringProvider.getStyle() to params)
    }
}
