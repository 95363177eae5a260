/*
 * Refreshes a list document after an item is selected, either by reloading the whole document or
 * by reloading only the server page window that holds the selection. Positions below the
 * pagination window size go through updateDocumentDirect. Other positions go through
 * loadAndUpdate. It reads the cached document's groups, fetches the document again, puts those
 * groups back, checks the template and builds a RefreshGroupRequest. It then loads the page and
 * splices it into the group at the window start before caching the document. The window size comes
 * from ServerPaginationSettingsProvider and must be positive on the paging path, and failures
 * travel through the Rx stream as DocumentError values.
 */
package app.document2

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.DocumentFactory
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import listrefresh.RefreshGroupRequest
import listrefresh.RefreshStaleListResult
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.math.floor

/**
 * Holds only its three collaborators, so each refresh builds its own key and request and nothing
 * is shared between calls.
 */
class CachedSgvGroupLoader(
    private val documentRepository: DocumentRepository,
    private val documentKeyBuilder: DocumentFactory,
    private val serverPaginationSettingsProvider: ServerPaginationSettingsProvider
) : ListingUseCase {
    /**
     * Returns the model unchanged so it fits in a map chain. It throws InvalidTemplateError only
     * when content and template are both present and the template is not an SGVTemplateModel, so a
     * null content or null template passes.
     */
    private fun validateTemplate(
        fullDocument: FullDocumentNetworkModel
    ) = fullDocument.apply {
        val isInvalidTemplate = content != null
                && content?.template != null
                && content?.template !is SGVTemplateModel<*, *>

        if (isInvalidTemplate) throw DocumentError.InvalidTemplateError
    }

    private fun buildRequest(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        key: DocumentKey,
        model: FullDocumentNetworkModel
    ): RefreshGroupRequest {
        // Needs non-null content, and the casts rely on validateTemplate having run first.
        // findGroup may return null when groupId matches nothing, and that null is carried into
        // the request.
        val (itemViews, group) = model.content!!.run {
            val itemViews = (template as SGVTemplateModel<*, *>).itemViews
            @Suppress("UNCHECKED_CAST")
            val template = template as SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem>
            val group = template.findGroup(groupId)
            itemViews to group
        }

        // True when the position is below the window size, e.g. position 12 with window 20. On
        // this path refresh has already sent such positions elsewhere, so this is normally false
        // here.
        val isSelectedItemInFirstPage = isBeyondWindow(lastSelectedItemPosition)

        val serverPaginationWindowSize = serverPaginationSettingsProvider.windowSize
        // Rounds down to a window boundary. With window 20, position 45 gives 40 and position 40
        // stays 40.
        val windowStart = lastSelectedItemPosition.floorToWindow(serverPaginationWindowSize)
        // Tells the group where the next page starts before it is loaded; this is skipped when no
        // group matched.
        group?.updatePaginationRowsPerItemStream(windowStart)

        return RefreshGroupRequest(
            group = group,
            documentId = documentId,
            paramValues = paramValues,
            serverParamValues = serverParamValues,
            requestContext = requestContext,
            paramValuesForFilter = paramValuesForFilter,
            lastSelectedItemPosition = lastSelectedItemPosition,
            isSelectedItemInFirstPage = isSelectedItemInFirstPage,
            itemViews = itemViews,
            key = key,
            fullDocumentNetworkModel = model,
            serverPaginationWindowSize = serverPaginationWindowSize
        )
    }

    /**
     * The first field is the negation of updated. updateDocumentDirect passes true and gets false,
     * while loadAndUpdate passes isSelectedItemInFirstPage, normally false, and gets true.
     */
    private fun createUpdateResult(updated: Boolean, message: String) =
        RefreshStaleListResult(!updated, message)

    /**
     * A missing document, a template that is not a ListTemplateModel or null groups all end in
     * DocumentNotFoundError.
     */
    private fun getCachedSgvGroups(key: DocumentKey): Single<List<SGVGroup<ListTemplateItem>>> {
        documentRepository.getDocumentByKey(key)?.let { document ->
            (document.content?.template as? ListTemplateModel)?.groups?.let { return Single.just(it) }
        }

        return Single.error(DocumentError.DocumentNotFoundError)
    }

    /**
     * Fetches a fresh document and writes the cached groups into its list template, so pages
     * loaded earlier stay in the model used for the page request.
     */
    private fun fetchDocumentWithGroups(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        requestContext: String?,
        cachedGroups: List<SGVGroup<ListTemplateItem>>
    ): Single<FullDocumentNetworkModel> =
        documentRepository.requestDocumentOnly(documentId, paramValues, requestContext)
            .map { fullDocumentModel ->
                val updatedGroups = (fullDocumentModel.template as? ListTemplateModel)
                    ?.apply { groups = cachedGroups }
                // The patched template, or null when the template is not a ListTemplateModel, goes
                // in as the first argument of content.copy.
                fullDocumentModel.copy(
                    fullDocumentModel.content?.copy(
                        updatedGroups
                    )
                )
            }

    /**
     * On success the loaded page is spliced into request.group, which must then be non-null, and
     * the request's document is cached. An empty Maybe skips both and makes refresh complete
     * empty.
     */
    private fun requestGroup(request: RefreshGroupRequest): Maybe<SGVGroup<ListTemplateItem>> {
        return documentRepository.loadGroupPage(
            group = request.group,
            documentId = request.documentId,
            paramValues = request.paramValues,
            serverParamValues = request.serverParamValues,
            requestContext = request.requestContext,
            paramValuesForFilter = request.paramValuesForFilter,
            isSelectedItemInFirstPage = request.isSelectedItemInFirstPage,
            itemViews = request.itemViews,
            documentKey = request.key,
            document = request.fullDocumentNetworkModel
        ).doOnSuccess { group ->
            applyGroupUpdate(group, request.group!!, request.lastSelectedItemPosition, request.serverPaginationWindowSize)
            // Runs after applyGroupUpdate, so caching comes after the group has been changed.
            documentRepository.cacheDocumentAndRedirects(
                document = request.fullDocumentNetworkModel,
                paramValues = request.paramValues,
                requestContext = request.requestContext,
                hasDocumentBusinessRules = true
            )
        }
    }

    private fun Int.floorToWindow(windowSize: Int): Int {
        // The lambda throws ZeroWindowSizeError itself, so a window of zero or less, such as the 0
        // reported when session properties are absent, fails the stream with that error instead of
        // IllegalArgumentException.
        require(windowSize > 0) { throw DocumentError.ZeroWindowSizeError }
        // floor(index / windowSize) * windowSize
        return floor(this.toDouble() / windowSize).toInt() * windowSize
    }

    /**
     * With window 20, positions 0 to 19 give true and 20 gives false.
     */
    private fun isBeyondWindow(lastSelectedItemPosition: Int) =
        lastSelectedItemPosition < serverPaginationSettingsProvider.windowSize

    /**
     * group is the freshly loaded page, and updatedGroup is the request's group, which is changed
     * in place.
     */
    private fun applyGroupUpdate(
        group: SGVGroup<ListTemplateItem>,
        updatedGroup: SGVGroup<ListTemplateItem>,
        lastSelectedItemPosition: Int,
        windowSize: Int
    ) {
        // Rounds down, as buildRequest does. With window 20 and position 45, items 0–39 are kept
        // and everything from 40 onward is replaced by the loaded page.
        lastSelectedItemPosition.floorToWindow(windowSize).let { windowStart ->
            // overwrite page
            updatedGroup.removeItemsAfterIndexInclusive(windowStart)

            // The loaded items fill the cut, and the group takes the page's isLast flag, so a last
            // page ends further paging.
            updatedGroup.insertItemsAt(windowStart, group.items)
            updatedGroup.setGroupIsLast(group.isLast)
            updatedGroup.setStateNormal()
        }
    }

    /**
     * Reloads the whole document and ignores its value. Errors pass through, and success always
     * yields a result built from updated = true.
     */
    private fun updateDocumentDirect(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        requestContext: String?,
        updateMessage: String
    ): Maybe<RefreshStaleListResult> =
        documentRepository.requestDocument(
            documentId,
            paramValues,
            requestContext
        ).map {
            createUpdateResult(true, updateMessage)
        }.toMaybe()

    private fun loadAndUpdate(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        requestContext: String?,
        groupId: String?,
        serverParamValues: List<ServerParamValue<*>>?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<RefreshStaleListResult> {
        // The same key reads the cached groups and is carried into the request for the page load.
        val documentKey = documentKeyBuilder.createDocument(documentId, paramValues, requestContext)
        return getCachedSgvGroups(documentKey)
            .flatMap { cachedGroups ->
                fetchDocumentWithGroups(
                    documentId,
                    paramValues,
                    requestContext,
                    cachedGroups
                )
            }
            .map(::validateTemplate)
            .map {
                buildRequest(
                    groupId,
                    documentId,
                    paramValues,
                    serverParamValues,
                    requestContext,
                    paramValuesForFilter,
                    lastSelectedItemPosition,
                    documentKey,
                    it
                )
            }
            .flatMapMaybe { request ->
                requestGroup(request).map { createUpdateResult(request.isSelectedItemInFirstPage, updateMessage) }
            }
    }

    /**
     * With window 20, position 5 reloads the whole document, while position 45 reloads only the
     * window starting at 40. A window of 0 sends every non-negative position down the paging path,
     * where floorToWindow fails with ZeroWindowSizeError.
     */
    override fun refresh(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<RefreshStaleListResult> = when (isBeyondWindow(lastSelectedItemPosition)) {
        true -> updateDocumentDirect(
            documentId, paramValues, requestContext, updateMessage
        )

        false -> loadAndUpdate(
            documentId, paramValues, requestContext, groupId, serverParamValues, paramValuesForFilter,
            lastSelectedItemPosition, updateMessage
        )
    }
}
