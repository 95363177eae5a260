/*
 * Routes a click on a more-actions menu item to a builder and emits the outcome as a
 * ReservationUiEvent on the shared flow. Attribution builds provider items from
 * tagRepository.getPreferences(). MapLegend builds legend items for the RESERVATION request type
 * from tagRepository.resetSettings(). Each built Result produces one event: a loaded event with
 * title and items on success, or an Error event with the exception's text on failure.
 */
package app.reservation.usecase

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.map.TagRepository
import indoormap.reservation.ReservationUiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import map.legend.MapLegendBuilder
import map.legend.MapProviderItemsBuilder

internal class HandleReservationMoreActionUseCase(
    private val legendUiModelsUseCase: MapLegendBuilder,
    private val attributionUiModelsUseCase: MapProviderItemsBuilder
) {

    /**
     * emit is a suspending call, so this function can suspend until the flow accepts the event.
     */
    suspend fun handleMoreActionItemClick(
        moreActionItem: SelectableMoreActionItem,
        mapProviderType: MapProviderType,
        tagRepository: TagRepository,
        eventEmitter: MutableSharedFlow<ReservationUiEvent>,
    ) {
        when(moreActionItem) {
            // RoutePreferences is accepted but does nothing, so no event is emitted for it.
            SelectableMoreActionItem.RoutePreferences -> Unit
            SelectableMoreActionItem.Attribution -> {
                attributionUiModelsUseCase.buildMapProviderItems(
                    mapProviderType = mapProviderType,
                    responseAttributionListResult = tagRepository.getPreferences()
                ).apply {
                    // The success value is destructured into a title and an item list, so it must
                    // expose two components.
                    onSuccess { (sheetTitle, mapProviderItems) ->
                        eventEmitter.emit(ReservationUiEvent.AttributionLoaded(title = sheetTitle, mapItems = mapProviderItems))
                    }
                    // A Result is either a success or a failure, so onSuccess and this branch
                    // never both emit.
                    exceptionOrNull()?.let {
                        eventEmitter.emit(ReservationUiEvent.Error(it.toString()))
                    }
                }
            }

            SelectableMoreActionItem.MapLegend -> {
                legendUiModelsUseCase.buildLegendItems(
                    requestType = MapLegendBuilder.LegendRequestType.RESERVATION,
                    responseAttributionListResult = tagRepository.resetSettings()
                ).apply {
                    onSuccess { (sheetTitle, mapProviderItems) ->
                        eventEmitter.emit(ReservationUiEvent.LegendLoaded(title = sheetTitle, mapItems = mapProviderItems))
                    }
                    exceptionOrNull()?.let {
                        eventEmitter.emit(ReservationUiEvent.Error(it.toString()))
                    }
                }
            }
        }
    }
}
