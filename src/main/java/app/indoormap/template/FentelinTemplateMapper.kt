package app.indoormap.template

import app.map.StartLocation
import indoormap.IndoorMap
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Converts a fentelin template into the template for editing the start location.
 */
class FentelinTemplateMapper : LorraVelTemplateModelFactory {
  override fun convert(
      model: IndoorMapTemplateModel.FentelinTemplateModel,
      building: IndoorMap.Building?,
      buildingLocation: IndoorMap.BuildingLocation?,
      startLocation: StartLocation?
  ): Result<IndoorMapTemplateModel.LorraVelTemplateModel> {
    // Always succeeds. A null building only leaves centerOnId null, and the fentelin model's id
    // is carried over as id.
    return Result.success(
        IndoorMapTemplateModel.LorraVelTemplateModel(
            id = model.id,
            mapProvider = model.mapProvider,
            viewTypeId = model.viewTypeId,
            customMapId = model.customMapId,
            pinColor = model.pinColor,
            centerOnId = building?.sysId,
            currentFloor = buildingLocation,
            startLocation = startLocation,
        )
    )
  }
}
