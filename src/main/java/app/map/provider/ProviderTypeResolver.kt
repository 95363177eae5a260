package app.map.provider

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

/**
 * Resolves the provider of a [CustomMapTemplateModel] to a [MapProviderType].
 * Uses the provider of the first template item, falling back to the default provider.
 */
class ProviderTypeResolver : MapTemplateRepository {

    override fun render(customMapTemplateModel: CustomMapTemplateModel): Result<MapProviderType> {
        val providers = customMapTemplateModel.providers
        val pageGroup = customMapTemplateModel.groups.getOrNull(0)
        val partialProvider = (pageGroup?.items?.getOrNull(0))

        // The first item's provider key takes priority. The default provider id is tried only when
        // no provider key matches.
        val currentProvider =
            providers?.firstOrNull { it.key == partialProvider?.providerKey }
                ?: providers?.firstOrNull {
                    it.id == customMapTemplateModel.defaultProviderId
                }
        val mapProviderType = currentProvider?.mapProvider?.let { with(MapProviderType) { it.toModel() } }

        // No providers, no matching entry, or no mappable provider all end in Unresolved rather
        // than a null.
        return mapProviderType?.let { Result.success(it) }
            ?: Result.failure(MapProviderFailure.Unresolved)
    }
}
