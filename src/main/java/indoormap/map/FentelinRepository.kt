/*
 * Declares the calls the directions screen makes without implementing them. Most of them suspend
 * and return a Kotlin Result, so a failure comes back as a value. getFentelinConfig and
 * resetFentelin answer without suspending, and observeRouteEvents streams navigating states as a
 * Flow.
 */
package indoormap.map

import app.map.Coordinate
import app.map.DrareVel
import app.map.MapLegend
import app.map.StartLocation
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import navigation.direction.DirectionMode

/**
 * The indoor map as the directions (fentelin) screen uses it: the route from a start location to
 * the destination, its direction modes and the route events.
 */
interface FentelinRepository {
    suspend fun loadFentelin(): Result<Unit>

    fun getFentelinConfig(): Result<List<DrareVel>>

    fun resetFentelin(): Result<List<MapLegend>>

    suspend fun syncFentelin(): Result<Unit>

    suspend fun fetchRoutes(): Result<IndoorMap.Building>

    suspend fun sendRouteUpdate(startLocation: StartLocation, str: String): Result<Unit>

    suspend fun fetchDestinations(): Result<DirectionMode>

    suspend fun saveDestination(directionMode: DirectionMode): Result<Unit>

    suspend fun clearRoute(): Result<Unit>

    suspend fun cancelRoute(): Result<Unit>

    suspend fun listDestinations(): Result<List<DirectionMode>>

    suspend fun fetchRouteSummary(): Result<IndoorMap.BuildingLocation>

    fun observeRouteEvents(): Flow<NavigationState.Active.Navigating>

    /**
     * Takes the caller's CoroutineScope alongside the template model and yields a coordinate
     * paired with a floor.
     */
    suspend fun computeFentelinRoute(
        coroutineScope: CoroutineScope,
        fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
    ): Result<Pair<Coordinate, IndoorMap.BuildingLocation>>
}
