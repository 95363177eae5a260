/*
 * Declares the start location editing calls without implementing them. applyTemplate takes the
 * caller's CoroutineScope together with a template model, and observeTemplateState streams
 * selection states. Every other member returns a Kotlin Result, some suspending and some not.
 */
package indoormap.map

import app.geometry.CartesianScreenCoordinate
import app.map.DrareVel
import app.map.MapLegend
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import map.click.MapClickEvent

/**
 * The indoor map as the edit start location screen uses it.
 */
interface IndoorMapTemplateRepository {
    suspend fun loadTemplateList(): Result<Unit>

    fun getSelectedTemplate(): Result<List<DrareVel>>

    fun clearTemplates(): Result<List<MapLegend>>

    suspend fun refreshTemplates(): Result<Unit>

    suspend fun applyTemplate(
        coroutineScope: CoroutineScope,
        lorraVelTemplateModel: IndoorMapTemplateModel.LorraVelTemplateModel,
    ): Result<Unit>

    /**
     * This stream is returned directly.
     */
    fun observeTemplateState(): Flow<NavigationState.Active.Selection>

    fun getTemplateById(str: String): Result<IndoorMap.Building>

    /**
     * The point is a screen coordinate, the same type MapViewDimensionProvider computes for a
     * view's center.
     */
    fun saveTemplate(point: CartesianScreenCoordinate): Result<MapClickEvent>

    suspend fun deleteTemplate(str: String): Result<Unit>
}
