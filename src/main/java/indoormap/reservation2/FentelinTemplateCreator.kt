/*
 * Adapts a Fentelin template model into a LorraVel template model by passing it to the factory
 * along with the optional building, building location and start location. The factory's Result,
 * whether success or failure, is returned unchanged.
 */
package indoormap.reservation2

import app.indoormap.template.LorraVelTemplateModelFactory
import app.map.StartLocation
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap

class FentelinTemplateCreator(
    private val lorraVelTemplateModelFactory: LorraVelTemplateModelFactory,
) {
    fun createTemplate(
        templateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        building: IndoorMap.Building?,
        buildingLocation: IndoorMap.BuildingLocation?,
        startLocation: StartLocation?,
    ): Result<IndoorMapTemplateModel.LorraVelTemplateModel> {
        return lorraVelTemplateModelFactory.convert(templateModel, building, buildingLocation, startLocation)
    }
}
