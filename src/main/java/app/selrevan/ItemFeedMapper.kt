/*
 * Turns a feed response into a SectionItemsCache whose keys pair a section id with a document id.
 * For each feed entry, it first passes the template's parameter documents to the parameter view
 * model. It keeps the entry only when the template is a list template with a first group of items,
 * and wraps each item in AlpItemModel. Entries with no template, another template type, or no
 * groups are skipped rather than stored as empty lists.
 */
package app.selrevan

import androidx.core.util.Pair
import io.reactivex.functions.Function

class ItemFeedMapper(
    private val documentRepository: com.zennetec.mobilesky.repository.DocumentRepository,
    val parameterDocumentRepository: app.content.ParameterDocumentViewModel
) : Function<com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse, SectionItemsCache> {
    override fun apply(response: com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse): SectionItemsCache {
        val sectionItems = mutableMapOf<Pair<String, String>, List<com.zennetec.sdk.rest.models.clp.AlpItemModel>>()
        val networkItems = response.itemFeeds
        networkItems?.forEach { item ->
            val networkModel = item.fullDocumentNetworkModel
            // This runs before the template checks below, so entries that are later skipped still
            // register their parameter documents.
            parameterDocumentRepository?.addJsonElements(networkModel?.content?.template?.parameterDocuments)
            val model = networkModel?.content?.template ?: return@forEach
            val listTemplate = model as? com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
            if (listTemplate == null) {
                return@forEach
            }
            val firstGroup = listTemplate.groups.takeIf { it.isNotEmpty() }?.firstOrNull()
            val listItems = firstGroup?.items ?: return@forEach
            val uiItems = listItems.map { com.zennetec.sdk.rest.models.clp.AlpItemModel(it) }.toMutableList()
            // A null documentId becomes an empty string in the key, and a later entry with the
            // same pair replaces the earlier list.
            sectionItems[Pair(item.sectionId, item.documentId.orEmpty())] = uiItems
        }
        return SectionItemsCache(sectionItems, parameterDocumentRepository!!)
    }
}
