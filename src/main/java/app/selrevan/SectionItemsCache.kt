/*
 * Holds item lists keyed by a (sectionId, documentId) pair and lets more sections be added from a
 * full document. addSection converts a document the way ItemFeedMapper does, using only a list
 * template's first group. It forwards parameter documents to the parameter view model whether or
 * not any items result.
 */
package app.selrevan

import androidx.core.util.Pair

class SectionItemsCache(
    map: MutableMap<Pair<String, String>, List<com.zennetec.sdk.rest.models.clp.AlpItemModel>>,
    private val parameterDocumentRepository: app.content.ParameterDocumentViewModel
) {

    /**
     * The map passed in is kept as the property, so entries written by addSection go straight into
     * it.
     */
    val sectionItems: MutableMap<Pair<String, String>, List<com.zennetec.sdk.rest.models.clp.AlpItemModel>> = map

    private fun toItemModels(networkModel: com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel?): List<com.zennetec.sdk.rest.models.clp.AlpItemModel> {
        val model = networkModel?.content?.template ?: return emptyList()
        val listTemplate = model as? com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel ?: return emptyList()
        val firstGroup = listTemplate.groups.takeIf { it.isNotEmpty() }?.firstOrNull()
        val listItems = firstGroup?.items ?: return emptyList()
        return listItems.map { com.zennetec.sdk.rest.models.clp.AlpItemModel(it) }.toMutableList()
    }

    /**
     * Both parts of the pair must match exactly, and an unknown pair gives null rather than an
     * empty list.
     */
    fun getItemsForSection(sectionId: String, sectionDocumentId: String): List<com.zennetec.sdk.rest.models.clp.AlpItemModel>? {
        return sectionItems[Pair(sectionId, sectionDocumentId)]
    }

    fun addSection(key: Pair<String, String>, templateData: com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel?): Boolean {
        val uiItems = toItemModels(templateData)
        parameterDocumentRepository?.addJsonElements(templateData?.content?.template?.parameterDocuments)
        // An empty conversion leaves any existing entry for the key in place and returns false, so
        // callers can tell that nothing was stored.
        return if (uiItems.isNotEmpty()) {
            sectionItems[key] = uiItems.toMutableList()
            true
        } else {
            false
        }
    }
}
