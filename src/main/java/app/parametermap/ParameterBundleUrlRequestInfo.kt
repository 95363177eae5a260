package app.parametermap

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * Represents the parameters for fetching a parameter bundle URL. Each identifier may be null
 * when it cannot be determined.
 *
 * @property documentId Identifier of the document. Null if document data is not available.
 * @property providerId Identifier for the custom location provider. Null if provider
 * information cannot be determined.
 * @property customMapId Identifier for the custom map. Null if map data is not available.
 */
data class ParameterBundleUrlRequestInfo(
        val documentId: String?,
        val providerId: String?,
        val customMapId: String?
) {
    /**
     * The helpers live in the companion because the secondary constructor's delegation arguments
     * are evaluated before an instance exists.
     */
    companion object {
        /** Locates the custom map ID from the first item of the first template group. */
        private fun findCustomMapId(model: CustomMapTemplateModel?): String? {
            // Only the first item of the first group is consulted; an empty groups or items list
            // yields null.
            if (model == null) return null
            return model.groups
                    .getOrNull(0)
                    ?.items
                    ?.getOrNull(0)
                    ?.customMapId
        }

        /** Extracts the document ID from the parameter data. */
        private fun findDocumentId(data: ParameterData?): String? = data?.id

        /**
         * Determines the provider ID using a two-step process:
         * 1. Provider matching the provider key of the first template item
         * 2. Fall back to the default provider
         */
        private fun findProviderId(model: CustomMapTemplateModel?): String? {
            // A null model yields null without looking at any provider.
            if (model == null) return null

            // Step 1: Try to find provider from the first template item
            val key =
                    model.groups
                            .getOrNull(0)
                            ?.items
                            ?.getOrNull(0)
                            ?.providerKey

            // An empty key is treated like a missing one and goes straight to the default
            // provider.
            if (!key.isNullOrEmpty()) {
                // Look for specific provider
                val specificProvider =
                        model.providers?.firstOrNull { provider ->
                            provider.key == key
                        }

                // The first provider with a matching key wins; otherwise fall through to the
                // default. Example: key "a", providers [(key "b", id 1), (key "a", id 2)], default
                // id 1 gives 2; key "c" gives 1; a default id that matches no provider gives null.
                specificProvider?.let { return it.id }
            }

            // Step 2: Fall back to default provider
            return model.providers
                    ?.firstOrNull { provider ->
                        provider.id == model.defaultProviderId
                    }
                    ?.id
        }
    }

    /**
     * Creates a ParameterBundleUrlRequestInfo instance from parameter and template data.
     * Resolves all IDs using the companion object's helper methods.
     */
    constructor(
            data: ParameterData?,
            sgv: CustomMapTemplateModel?
    ) : this(
            documentId = findDocumentId(data),
            providerId = findProviderId(sgv),
            customMapId = findCustomMapId(sgv)
    )
}
