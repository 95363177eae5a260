/*
 * Turns a custom map template into the fentelin indoor map template, reading each field from the
 * template's first group and first item. convert looks up the fields one at a time in a fixed
 * order and returns a Result.failure holding the error of the first missing field, so fields after
 * it are not checked. The map provider is picked from the template's provider list. Only the pin
 * colour has a fallback, which is the value held by the injected configuration source. The
 * converted provider and the found values are then packed into a FentelinTemplateModel.
 */
package app.indoormap.template

import app.callbacks.ObjectSource
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType.Companion.toModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.custom_map.MapProvider

class CustomMapFentelinMapper(
    private val indoorMapDefaultConfigurationProvider: ObjectSource,
) : FentelinTemplateSource {
  override fun convert(
      customMapTemplateModel: CustomMapTemplateModel
  ): Result<IndoorMapTemplateModel.FentelinTemplateModel> {
    // This is checked first, so the fallback match in findMapProvider can rely on a non-null
    // defaultProviderId.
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

    // Reports the fentelin-specific error, unlike the reservation mapper, which reports the
    // general coordinate one.
    val coordinateId =
        customMapTemplateModel.findCoordinateId()
            ?: return Result.failure(IndoorMapTemplateError.MissingFentelinCoordinateIdError)

    val pinText =
        customMapTemplateModel.findPinText()
            ?: return Result.failure(IndoorMapTemplateError.MissingPinTextError)

    val pinColor =
        customMapTemplateModel.findPinColor()
            ?: return Result.failure(IndoorMapTemplateError.MissingPinColorError)

    val mapProviderType = mapProvider.toModel()

    // The pin colour and text become pinColor and destinationName, and the first item's
    // coordinateId becomes destinationPlaceSysId.
    return Result.success(
        IndoorMapTemplateModel.FentelinTemplateModel(
            id = defaultProviderId,
            mapProvider = mapProviderType,
            viewTypeId = viewTypeId,
            customMapId = customMapId,
            pinColor = pinColor,
            destinationPlaceSysId = coordinateId,
            destinationName = pinText,
        )
    )
  }

  private fun CustomMapTemplateModel.findCustomMapId(): String? {
    return groups.firstOrNull()?.items?.firstOrNull()?.customMapId
  }

  private fun CustomMapTemplateModel.findPinText(): String? {
    return groups?.firstOrNull()?.items?.firstOrNull()?.pinText
  }

  private fun CustomMapTemplateModel.findCoordinateId(): String? {
    return groups?.firstOrNull()?.items?.firstOrNull()?.coordinateId
  }

  // Prefer the provider matching the first item's key, else fall back to the default provider.
  private fun CustomMapTemplateModel.findMapProvider(): MapProvider? {
    val providers = this.providers
    val group = groups.getOrNull(0)
    val item = group?.items?.getOrNull(0)
    // If the provider matched by key has a null mapProvider, the result is null and the default
    // provider is not tried, because the fallback only runs when no provider matches the key. With
    // no first item, item?.providerKey is null, so the first pass picks a provider whose key is
    // null, if there is one.
    val locationProviderInfo =
        providers?.firstOrNull { it.key == item?.providerKey }
            ?: providers?.firstOrNull { it.id == this.defaultProviderId }
    return locationProviderInfo?.mapProvider
  }

  // Falls back to the configured default colour when the item has none.
  private fun CustomMapTemplateModel.findPinColor(): String? {
    val customMapSectionModels = groups.firstOrNull()?.items?.firstOrNull()
    // If the configuration Result is a failure, getOrNull gives null and convert returns
    // MissingPinColorError.
    return customMapSectionModels?.pinColor
        ?: (indoorMapDefaultConfigurationProvider.primary as Result<String>).getOrNull()
  }

  private fun CustomMapTemplateModel.findViewTypeId(): String? {
    // viewTypeId comes from the item's customMapDetails, not from the item itself, so a missing
    // customMapDetails also gives null.
    val buildingViewTypeId =
        this.groups.firstOrNull()?.items?.firstOrNull()?.customMapDetails?.viewTypeId
    return buildingViewTypeId
  }
}
