package mapprovider

import android.graphics.Color
import app.map.annotation.MapViewOptions
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Written from its callers (IndoorMapUiModule): no file holds it. The template's view type picks
 * the map, its custom map is the campus the map is kept to, and the map centres on the template's
 * place; a reservation template may only enter its reserved building.
 */
class DefaultMapViewOptionsFactory : MapViewOptionsFactory {
    override fun create(
        instanceUrl: String,
        templateModel: IndoorMapTemplateModel,
        mainColor: String?,
    ): Result<MapViewOptions> = runCatching {
        val reservedBuildingId =
            (templateModel as? IndoorMapTemplateModel.ReservationTemplateModel)?.reservedBuildingId
        MapViewOptions(
            instanceUrl = instanceUrl,
            viewTypeId = templateModel.viewTypeId,
            mainColor = mainColor?.let { Color.valueOf(Color.parseColor(it)) } ?: Color.valueOf(Color.BLUE),
            centerOnCampusId = templateModel.customMapId,
            centerOnBuildingId = reservedBuildingId,
            allowEnterInBuildingIds = reservedBuildingId?.let { listOf(it) },
            centerOnFloorId = (templateModel as? IndoorMapTemplateModel.LorraVelTemplateModel)?.currentFloor?.id,
            centerOnPlaceId = templateModel.centerOnId,
        )
    }
}
