/*
 * Turns a custom map template into the reservation indoor map template, reading fields from the
 * template's first group and first item. convert checks the default provider id, map provider,
 * view type id, custom map id, coordinate id and building id in that order. It returns the error
 * of the first missing one, so only one error is ever reported. Unlike the fentelin mapper, it
 * takes no constructor arguments and has no configured fallback. It also adds the building id from
 * the item's customMapDetails as reservedBuildingId.
 */
package app.indoormap.template

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType.Companion.toModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.custom_map.MapProvider

class ReservationTemplateMapper : ReservationTemplateSource {
  override fun convert(
      customMapTemplateModel: CustomMapTemplateModel
  ): Result<IndoorMapTemplateModel.ReservationTemplateModel> {
    // Checking this first means the fallback in findMapProvider always compares against a non-null
    // id.
    val defaultProviderId =
        customMapTemplateModel.defaultProviderId
            ?: return Result.failure(IndoorMapTemplateError.MissingDefaultProviderError)

    val mapProvider =
        customMapTemplateModel.findMapProvider()
            ?: return Result.failure(IndoorMapTemplateError.MissingProviderError)

    val viewTypeId =
        customMapTemplateModel.findViewTypeId()
            ?: return Result.failure(IndoorMapTemplateError.MissingViewTypeIdError)

    val customMapId =
        customMapTemplateModel.findCustomMapId()
            ?: return Result.failure(IndoorMapTemplateError.MissingCustomMapIdError)

    // The item's coordinateId becomes centerOnId. A missing value reports the general
    // coordinate error, not the fentelin one.
    val coordinateId =
        customMapTemplateModel.findCoordinateId()
            ?: return Result.failure(IndoorMapTemplateError.MissingCoordinateIdError)

    val buildingId =
        customMapTemplateModel.findBuildingId()
            ?: return Result.failure(IndoorMapTemplateError.MissingBuildingIdError)

    // mapProvider has passed the null check, so toModel always receives a provider here.
    return Result.success(
        IndoorMapTemplateModel.ReservationTemplateModel(
            id = defaultProviderId,
            mapProvider = mapProvider.toModel(),
            viewTypeId = viewTypeId,
            customMapId = customMapId,
            centerOnId = coordinateId,
            reservedBuildingId = buildingId,
        )
    )
  }

  private fun CustomMapTemplateModel.findCoordinateId(): String? {
    return groups
        .firstOrNull()
        ?.items
        ?.firstOrNull()
        ?.coordinateId
  }

  private fun CustomMapTemplateModel.findCustomMapId(): String? {
    return groups.firstOrNull()?.items?.firstOrNull()?.customMapId
  }

  // Prefer the provider matching the first item's key, else fall back to the default provider.
  private fun CustomMapTemplateModel.findMapProvider(): MapProvider? {
    val providers = this.providers
    val group = groups.getOrNull(0)
    val item = group?.items?.getOrNull(0)
    // As in the fentelin mapper, a provider found by key whose mapProvider is null gives null, and
    // the default provider id is not tried.
    val locationProviderInfo =
        providers?.firstOrNull { it.key == item?.providerKey }
            ?: providers?.firstOrNull { it.id == this.defaultProviderId }
    return locationProviderInfo?.mapProvider
  }

  private fun CustomMapTemplateModel.findBuildingId(): String? {
    // toList does not change which item is picked, so this matches the other finders: it takes the
    // first group's first item, then its customMapDetails.buildingId, and gives null if any step
    // is missing.
    return this.groups
        .firstOrNull()
        ?.items
        ?.toList()
        ?.firstOrNull()
        ?.customMapDetails
        ?.buildingId
  }

  private fun CustomMapTemplateModel.findViewTypeId(): String? {
    val buildingViewTypeId =
        this.groups.firstOrNull()?.items?.firstOrNull()?.customMapDetails?.viewTypeId
    return buildingViewTypeId
  }
}
