package app.indoormap.template

import app.map.StartLocation
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap

/**
 * Turns a fentelin template into the template of the edit start location map.
 */
interface LorraVelTemplateModelFactory {
    fun convert(
        model: IndoorMapTemplateModel.FentelinTemplateModel,
        building: IndoorMap.Building?,
        buildingLocation: IndoorMap.BuildingLocation?,
        startLocation: StartLocation?
    ): Result<IndoorMapTemplateModel.LorraVelTemplateModel>
}
