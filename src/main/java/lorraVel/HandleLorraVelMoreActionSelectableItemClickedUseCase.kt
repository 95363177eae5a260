/*
 * Maps a tapped more-actions item to one UI effect on the given collector. The legend item asks
 * the legend builder for EDIT_START_LOCATION items built from the repository's clearTemplates()
 * result. The attribution item asks the provider-items builder, using the map provider type and
 * the selected template. Each builder returns a Result whose success value splits into a title and
 * items: success emits a display effect, and failure emits a generic failure message. Any other
 * item emits nothing.
 */
package lorraVel

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.lorravel.IndoorMapState
import indoormap.map.IndoorMapTemplateRepository
import kotlinx.coroutines.flow.FlowCollector
import map.legend.MapLegendBuilder
import map.legend.MapProviderItemsBuilder

class HandleLorraVelMoreActionSelectableItemClickedUseCase(
    private val getMapLegendUiModels: MapLegendBuilder,
    private val getDrareVelUiModels: MapProviderItemsBuilder,
) {
    suspend operator fun invoke(
        locationSource: IndoorMapTemplateRepository,
        mapProviderType: MapProviderType,
        selectedItem: SelectableMoreActionItem,
        effects: FlowCollector<IndoorMapState.Effect>,
    ) {
        when (selectedItem) {
            SelectableMoreActionItem.MapLegend -> {
                // clearTemplates() is evaluated as an argument, so it runs on every legend tap
                // before the builder, whether or not building then succeeds.
                val legendItems =
                    getMapLegendUiModels.buildLegendItems(
                        MapLegendBuilder.LegendRequestType.EDIT_START_LOCATION,
                        locationSource.clearTemplates(),
                    )
                // Only one of onSuccess and onFailure runs its block, so each handled tap emits
                // exactly one effect.
                legendItems.onSuccess { (templateId, items) ->
                    effects.emit(
                        IndoorMapState.Effect.ShowMapLegend(
                            title = templateId,
                            items = items,
                        ),
                    )
                }
                // The message is the exception's toString(), which includes its class name rather
                // than a user-facing string.
                legendItems.onFailure { e ->
                    effects.emit(IndoorMapState.Effect.ShowGenericFailureMessage(e.toString()))
                }
            }

            SelectableMoreActionItem.Attribution -> {
                val attributionItems =
                    getDrareVelUiModels.buildMapProviderItems(
                        mapProviderType,
                        locationSource.getSelectedTemplate(),
                    )
                attributionItems.onSuccess { (templateId, items) ->
                    effects.emit(
                        IndoorMapState.Effect.ShowDrareVel(
                            titleModel = templateId,
                            items = items,
                        ),
                    )
                }
                attributionItems.onFailure { e ->
                    effects.emit(IndoorMapState.Effect.ShowGenericFailureMessage(e.toString()))
                }
            }

            else -> Unit
        }
    }
}
