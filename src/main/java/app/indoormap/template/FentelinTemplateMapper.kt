package app.indoormap.template

import app.map.StartLocation
import app.indoormap.model.IndoorMap
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Converts a fentelin template into the template for editing the start location.
 */
class FentelinTemplateMapper : LorraVelTemplateModelFactory {
  override fun convert(
      model: IndoorMapTemplateModel.FentelinTemplateModel,
      building: IndoorMap.Building?,
      buildingLocation: IndoorMap.BuildingLocation?,
      startLocation: StartLocation
  ): Result<IndoorMapTemplateModel.LorraVelTemplateModel> {
    // Always succeeds. A null building only leaves buildingId null, and the fentelin model's id
    // is carried over as defaultProviderId.
    return Result.success(
        IndoorMapTemplateModel.LorraVelTemplateModel(
            defaultProviderId = model.id,
            mapProviderType = model.mapProviderType,
            viewTypeId = model.viewTypeId,
            customMapId = model.customMapId,
            destinationId = model.destinationId,
            buildingId = building?.id,
            buildingLocation = buildingLocation,
            startLocation = startLocation,
        )
    )
  }
}
