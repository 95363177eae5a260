/*
 * Feeds the Android Paging library a list of parameter items, one page at a time, fetched from
 * ParameterReferenceService. Both loadInitial and loadAfter go through fetchPage, which picks one
 * of three query shapes by ReleaseFamily: the Quebec group sends only the paging and identity
 * arguments, the San Diego group adds context, and any other family also sends values, sort and
 * cursor and runs the response through UI rules. toItems turns each response into items. The next
 * key comes from the last group's paginationContext. Each subscription joins the shared
 * CompositeDisposable, and failures go to the error LiveData, never to the paging callback.
 */
package referencelist.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import app.content.ReferenceListItem as ParameterItem
import app.data2.ParameterReferenceService
import app.data2.ReferencePagingKey
import app.data2.ReleaseFamily
import app.rules.DocumentUiRulesProcessor

import com.google.gson.JsonParser
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import logging.Logger
import io.reactivex.Single

import javax.inject.Provider

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Every argument is a val, so each fetch of this source sends the same query, and only the paging
 * key changes from page to page.
 */
internal class ReferenceListPageSource(
    private val documentId: String?,
    private val referenceListDocumentFactory: ParameterReferenceService,
    private val attributes: Attributes?,
    private val sourceId: String?,
    private val compositeDisposable: CompositeDisposable,
    private val errorLiveData: MutableLiveData<Throwable>,
    private val uiRuleErrorLivaData: MutableLiveData<UIRulesScriptExecutionException>,
    private val jsonContext: String?,
    private val parameterData: ParameterData?,
    private val contextKey: String?,
    private val apiVersion: ReleaseFamily,
    private val viewName: String?,
    private val mobileUIRulesRepositoryProvider: Provider<DocumentUiRulesProcessor>,
    private val paramValues: List<ParamValue<*>>?,
    private val sortKey: String?,
    private val cursorToken: String?
) : PageKeyedDataSource<ReferencePagingKey, ParameterItem>() {

    /**
     * Flattens the items of all groups in group order and pairs each with the item view whose id
     * matches its viewId, falling back to the first item view. With views A and B, items with
     * viewId B and C become pairs with B and A. Without any item views it returns an empty list,
     * even when the groups hold items.
     */
    private fun toItems(response: ParameterReferenceListResponse): List<ParameterItem> {
        val contentTemplate = response.document?.content?.template
        val itemViews = contentTemplate?.itemViews
        val sgvItems = contentTemplate?.groups?.flatMap { it.items } ?: emptyList()

        if (itemViews.isNullOrEmpty()) {
            Logger.d("No itemview!")
            return emptyList()
        }

        // If two views share an id, toMap keeps the later one.
        val itemViewsMap = itemViews.map { it.id to it }.toMap()

        return sgvItems.map { item ->
            ParameterItem(
                item = item,
                itemView = itemViewsMap[item.viewId] ?: itemViews.first()
            )
        }
    }

    /**
     * For the San Diego family the response passes through unchanged. Otherwise a processor is
     * taken from the provider on each call and its Single replaces the response.
     */
    private fun applyUiRules(response: ParameterReferenceListResponse): Single<ParameterReferenceListResponse> =
        if (apiVersion.isSanDiegoGroup()) {
            Single.just(response)
        } else {
            mobileUIRulesRepositoryProvider.get().loadParameterReferences(response)
        }

    fun fetchPage(
        key: ReferencePagingKey?,
        callback: (List<ParameterItem>, key: ReferencePagingKey) -> Unit
    ) {
        // Any parse exception is logged and leaves the context null, so the request still goes
        // out. The Quebec branch never sends it.
        val contextAsJson = try {
            JsonParser().parse(jsonContext)
        } catch (exception: Exception) {
            Logger.e(exception)
            null
        }
        // Only key, attributes, sourceId and documentId are sent; the remaining seven arguments
        // are null.
        if (apiVersion.isQuebecGroup()) {
            referenceListDocumentFactory.queryParameterReferences(
                key,
                attributes,
                sourceId,
                documentId,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            ).subscribeBy(onError = { errorLiveData.postValue(it) }, onSuccess = {
                callback(
                    toItems(it),
                    ReferencePagingKey(
                        element = it.document?.content?.template?.groups?.lastOrNull()?.paginationContext
                    )
                )
            }).addTo(compositeDisposable)
        } else if (apiVersion.isSanDiegoGroup()) {
            // Adds context JSON, parameter data, context key and view name, but no values, sort or
            // cursor, and applies no UI rules.
            referenceListDocumentFactory.queryParameterReferences(
                key,
                attributes,
                sourceId,
                documentId,
                contextAsJson,
                parameterData,
                contextKey,
                viewName,
                null,
                null,
                null
            ).subscribeBy(onError = { errorLiveData.postValue(it) }, onSuccess = {
                callback(
                    toItems(it),
                    ReferencePagingKey(
                        element = it.document?.content?.template?.groups?.lastOrNull()?.paginationContext
                    )
                )
            }).addTo(compositeDisposable)
        } else {
            // Sends every argument, and the UI rules run through flatMap before items are built,
            // so a rules failure goes to onError and no page is delivered.
            referenceListDocumentFactory.queryParameterReferences(
                key,
                attributes,
                sourceId,
                documentId,
                contextAsJson,
                parameterData,
                contextKey,
                viewName,
                paramValues,
                sortKey,
                cursorToken
            )
                .flatMap { response -> applyUiRules(response) }
                .subscribeBy(onError = {
                    if (it is UIRulesScriptExecutionException) {
                        // UI rule script failures get their own LiveData, so they can be handled
                        // apart from other errors.
                        uiRuleErrorLivaData.postValue(it)
                    } else {
                        errorLiveData.postValue(it)
                    }
                }, onSuccess = {
                    callback(
                        toItems(it),
                        ReferencePagingKey(
                            element = it.document?.content?.template?.groups?.lastOrNull()?.paginationContext,
                            // The group id is only carried over when the attributes name a screen.
                            groupId = if (!attributes?.screenId.isNullOrEmpty()) {
                                // The group id is read from the first group, while element is read
                                // from the last one; with a single group both come from the same
                                // group.
                                it.document?.content?.template?.groups?.firstOrNull()?.id
                            } else {
                                null
                            }
                        )
                    )
                }).addTo(compositeDisposable)
        }
    }

    /**
     * Fetches with the key returned for the previous page and hands the new key on for the page
     * after.
     */
    override fun loadAfter(
        params: LoadParams<ReferencePagingKey>,
        callback: LoadCallback<ReferencePagingKey, ParameterItem>
    ) {
        fetchPage(params.key) { data, key ->
            callback.onResult(data, key)
        }
    }

    /**
     * Items are only appended; an empty result with a null key tells Paging that nothing comes
     * before the first page.
     */
    override fun loadBefore(
        params: LoadParams<ReferencePagingKey>,
        callback: LoadCallback<ReferencePagingKey, ParameterItem>
    ) {
        callback.onResult(emptyList(), null)
    }

    /**
     * Starts with a null key and passes null as the previous key, so no earlier page is ever
     * requested.
     */
    override fun loadInitial(
        params: LoadInitialParams<ReferencePagingKey>,
        callback: LoadInitialCallback<ReferencePagingKey, ParameterItem>
    ) {
        fetchPage(null) { data, key ->
            callback.onResult(data, null, key)
        }
    }
}
