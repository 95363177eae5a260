/*
 * For each of the three handled more-action items, turns the click into a single view effect on
 * the caller's shared flow. Each branch reads its inputs from the repository, asks one builder for
 * a Result holding a pair, and emits a screen-specific show effect from the pair's two parts on
 * success. On failure it wraps the exception in an item-specific MapFailure and emits a failure
 * banner instead. Any other item emits nothing.
 */
package indoormap.fentelin.usecase

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import app.errorlog.MapFailure
import indoormap.map.FentelinRepository
import indoormap.fentelin3.MapEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import map.legend.MapLegendBuilder
import map.legend.MapProviderItemsBuilder
import map.legend.SelectionItemsBuilder

class HandleFentelinMoreActionSelectableItemClickedUseCase(
    private val getMapLegendUiModels: MapLegendBuilder,
    private val getDrareVelUiModels: MapProviderItemsBuilder,
    private val getRoutePreferenceUiModelsUseCase: SelectionItemsBuilder
) {

    /**
     * Suspends on the repository calls and on emit, so the effect reaches the flow only after the
     * builder has finished.
     */
    suspend fun handleFentelinMoreActionSelectableItemClicked(
        repository: FentelinRepository,
        type: MapProviderType,
        selectedItem: SelectableMoreActionItem,
        effects: MutableSharedFlow<MapEvent.ViewEffect>
    ) {
        when (selectedItem) {
            SelectableMoreActionItem.Attribution -> {
                // The provider type and the fentelin config together decide which attribution
                // items are built.
                val attributionModelResult = getDrareVelUiModels.buildMapProviderItems(
                    type,
                    repository.getFentelinConfig()
                )

                // isSuccess and exceptionOrNull are mutually exclusive on a Result, so only one of
                // the two emits in this branch runs.
                if (attributionModelResult.isSuccess) {
                    // getOrThrow cannot throw here because the isSuccess check guards it.
                    attributionModelResult.getOrThrow().let {
                        effects.emit(MapEvent.ViewEffect.ShowDrareVel(it.first, it.second))
                    }
                }

                attributionModelResult.exceptionOrNull()?.let {
                    effects.emit(
                        MapEvent.ViewEffect.ShowFailureBanner(
                            MapFailure.FailedToGetMapAttributionsUiModels(it)
                        )
                    )
                }
            }

            SelectableMoreActionItem.MapLegend -> {
                // The legend input is whatever resetFentelin returns, so every legend request
                // calls resetFentelin on the repository.
                val mapLegendUiModelsResult = getMapLegendUiModels.buildLegendItems(
                    MapLegendBuilder.LegendRequestType.FENTELIN,
                    repository.resetFentelin()
                )

                if (mapLegendUiModelsResult.isSuccess) {
                    mapLegendUiModelsResult.getOrThrow().let {
                        effects.emit(
                            MapEvent.ViewEffect.ShowMapLegend(
                                it.first,
                                it.second
                            )
                        ) //TODO TBC step Do we display items and legend details ?
                    }
                }

                mapLegendUiModelsResult.exceptionOrNull()?.let {
                    effects.emit(
                        MapEvent.ViewEffect.ShowFailureBanner(
                            MapFailure.FailedToGetMapLegendUiModels(it)
                        )
                    )
                }
            }

            SelectableMoreActionItem.RoutePreferences -> {
                // Remote preferences are fetched before the user's list, and both are handed to
                // the builder together. The builder's Result decides between the preferences
                // screen and the banner.
                val remotePreference = repository.fetchDestinations()
                val userPreference = repository.listDestinations()
                val routePreferenceResult = getRoutePreferenceUiModelsUseCase.buildSelectionItems(remotePreference, userPreference)

                if (routePreferenceResult.isSuccess) {
                    routePreferenceResult.getOrThrow().let {
                        effects.emit(
                            MapEvent.ViewEffect.ShowRoutePreferences(
                                it.first,
                                it.second
                            )
                        )
                    }
                }

                routePreferenceResult.exceptionOrNull()?.let {
                    effects.emit(
                        MapEvent.ViewEffect.ShowFailureBanner(
                            MapFailure.FailedToRoutePreferencesUiModels(it)
                        )
                    )
                }
            }
        }
    }
}
