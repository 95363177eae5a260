/*
 * Presents a Fentelin indoor map's direction state as a StateHolder that changes on RouteEvent
 * values, and holds the map's template model and FentelinRepository.
 */
package app.navigation3

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

import indoormap.IndoorMap
import app.map.Coordinate
import app.mvi.StateHolder
import indoormap.map.FentelinRepository
import indoormap.fentelin3.MapEvent

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.CoroutineScope

interface FentelinPresenter : StateHolder<MapEvent.DirectionState, RouteEvent> {
    val templateModel: IndoorMapTemplateModel.FentelinTemplateModel
    val mapController: FentelinRepository
    /**
     * Gives the map a coroutine scope, a repository, a shared flow it can emit view effects into,
     * the template model, a coordinate and a destination building location.
     */
    fun initializeMap(
            scope: CoroutineScope,
            repository: FentelinRepository,
            effects: MutableSharedFlow<MapEvent.ViewEffect>,
            fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
            coordinate: Coordinate,
            destination: IndoorMap.BuildingLocation
    )
}
