/*
 * View model for a SelreVan template whose sections are filled with items before being published
 * to sectionsLiveData. setTemplate stores the template, builds cacheKey from the document context
 * and template id, observes the repository's section LiveData for that key, and then calls
 * loadSections. In offline mode, each section's see-all redirection is requested on its own, and
 * remainingSectionIds counts down until publishIfReady publishes. Otherwise the repository's
 * startSectionFetch is started, and results come back through sectionsObserver to applySelreVan,
 * which cancels a 1500 ms fallback that would otherwise show the empty state. onCleared cancels
 * that fallback, clears the requests and detaches the observer.
 */
package app.selrevan

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.selrevan.SelreVanTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import app.livedata.SingleLiveEvent
import errors.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class SelreVanViewModel(
    application: Application?,
    repository: com.zennetec.mobilesky.repository.DocumentRepository?,
    serviceNowManager: app.data2.SdkManager?,
    private val tracker: app.core2.OfflineModeManager,
    urlLinkHandler: com.zennetec.mobilesky.utils.UrlLinkHandler?,
    private val performanceTraceRepository: app.debugdrawer2.PerformanceTraceDispatcher,
    private val analyticsProvider2: Provider<com.zennetec.sdk.analytics.AnalyticsTracker>?,
    durationLabels: Provider<com.zennetec.sdk.properties.DurationLabels>?,
    chartReportViewModel: app.content.ChartReportViewModel?,
    private val analytics: com.zennetec.sdk.analytics.EventTracker?,
    emptyStateHandler: Provider<app.content.EmptyStateHandler>?,
    private val connectivityHelper: app.util.NetworkMonitor,
    clientRefreshManager: session.SessionSource
) : app.document.DocumentViewModel(
    application,
    repository,
    serviceNowManager,
    tracker,
    urlLinkHandler,
    analyticsProvider2,
    durationLabels,
    chartReportViewModel,
    null,
    emptyStateHandler,
    clientRefreshManager
) {

    companion object {
        // Key under which the repository holds the section items of a template
        fun buildKey(documentContext: String, id: String): String {
            // For example, buildKey("ctx", "42") gives "ctx|42".
            return "$documentContext|$id"
        }
    }

    /**
     * Online, this holds every template section. Offline, it holds only the sections whose
     * redirection has a redirected document id.
     */
    val sectionsLiveData = MutableLiveData<List<AlpItemSectionModel>>()
    /**
     * Stays empty until setTemplate receives a SelreVanTemplateModel, and onCleared only detaches
     * the observer once it is non-empty.
     */
    private var cacheKey: String = ""

    /**
     * Kept as a field so onCleared can remove this same instance, because observeForever is not
     * tied to a lifecycle.
     */
    private val sectionsObserver = Observer<SectionItemsCache> { cache ->
        onItemsUpdated(cache)
    }

    val errorSignal = SingleLiveEvent<Throwable>()
    private val disposables = CompositeDisposable()
    /**
     * The handler is created on the first armed fallback. pendingRunnable is the last fallback
     * posted, so it can be cancelled later.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null

    /**
     * Set from loadDocument's label and passed on by performAction.
     */
    private var lastSource: String? = null

    /**
     * Only a list template's first group fills the section. Any other template, or a missing
     * group, leaves the section's items unchanged, but the section still counts as finished.
     */
    private fun applyListItems(
        viewModel: SelreVanTemplateModel,
        section: AlpItemSectionModel,
        model: com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel,
        remainingSectionIds: MutableList<String>
    ) {
        val list = model as? com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
        if (list != null) {
            val firstGroup = if (list.groups.isNotEmpty()) list.groups[0] else null
            val items = firstGroup?.items
            if (items != null) {
                section.setItems(items.map { AlpItemModel(it) }, true)
            }
        }
        publishIfReady(viewModel, section, remainingSectionIds)
    }

    /**
     * The disposable returned by the final call is added to disposables so onCleared can dispose
     * it.
     */
    @SuppressLint("CheckResult")
    private fun loadSeeAllItems(
        repository: com.zennetec.mobilesky.repository.DocumentRepository,
        viewModel: SelreVanTemplateModel,
        section: AlpItemSectionModel,
        remainingSectionIds: MutableList<String>
    ) {
        // These early returns count the section as finished through publishIfReady.
        val redirection = section.seeAllRedirection ?: return publishIfReady(viewModel, section, remainingSectionIds)
        val destinationDocumentId = redirection.destinationDocumentId ?: return publishIfReady(viewModel, section, remainingSectionIds)
        // The destination document's metadata supplies the parameters that getParams builds for
        // the request below.
        val contextDocumentModel = repository.findDocumentMetadata(destinationDocumentId) ?: return publishIfReady(viewModel, section, remainingSectionIds)
        val redirectedId = redirection.redirectedDocumentId ?: run {

            // The id is removed through publishIfReady, which publishes once the list is empty.
            publishIfReady(viewModel, section, remainingSectionIds)

            return
        }
        // The request runs on the io scheduler and both callbacks run on the main thread, so
        // remainingSectionIds is only changed on the main thread.
        disposables.add(repository.requestDocument(
            redirectedId,
            redirection.getParams(contextDocumentModel),
            redirection.requestContext
        ).map { it.template }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model -> onSeeAllLoaded(viewModel, section, remainingSectionIds, model) },
                { throwable -> onSeeAllFailed(section, viewModel, remainingSectionIds, throwable) }
            ))
    }

    private fun onSeeAllLoaded(
        viewModel: SelreVanTemplateModel,
        section: AlpItemSectionModel,
        remainingSectionIds: MutableList<String>,
        model: com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
    ) {
        applyListItems(viewModel, section, model, remainingSectionIds)
    }

    /**
     * The error goes to ErrorConsumer and the section is cleared, yet it still counts as finished,
     * so one failed request does not hold back publishing.
     */
    private fun onSeeAllFailed(
        section: AlpItemSectionModel,
        viewModel: SelreVanTemplateModel,
        remainingSectionIds: MutableList<String>,
        throwable: Throwable
    ) {
        ErrorConsumer.accept(throwable)
        section.setItems(mutableListOf())
        publishIfReady(viewModel, section, remainingSectionIds)
    }

    private fun onItemsUpdated(cache: SectionItemsCache) {
        applySelreVan(cache)
    }

    private fun loadSections(viewModel: SelreVanTemplateModel) {
        val list: List<AlpItemSectionModel> = viewModel.sections
        // With no sections, the empty list is published along with postBusy(true), the same call
        // updateEmptyState makes when nothing is visible.
        if (list.isEmpty()) {
            setSections(list)
            postBusy(true)
            return
        }
        // One shared countdown list for all offline requests. Sections with a null id are left
        // out, so if every id is null the first publishIfReady publishes at once. With ids A and
        // B, publishing happens after both have finished.
        val mutableList = list.mapNotNull { it.id }.toMutableList()
        if (tracker.isOffline()) {
            for (section in list) {
                loadSeeAllItems(super.documentRepository, viewModel, section, mutableList)
            }
        } else {
            val documentRepository = super.documentRepository
            // The fallback timer is armed only when this returns true.
            if (documentRepository.startSectionFetch(documentContext, mutableList, cacheKey)) {
                // If a fallback is pending, it is cancelled and the existing handler is reused.
                // The let returns Unit, so the run block only creates a handler when no runnable
                // was stored.
                pendingRunnable?.let { handler?.removeCallbacks(it) } ?: run {
                    handler = Handler(Looper.getMainLooper())
                }
                // Falls back to the empty state if no section items have arrived in time
                val runnable = Runnable {
                    updateEmptyState()
                }
                pendingRunnable = runnable
                // If applySelreVan runs within 1500 ms, it removes this runnable first, so the
                // empty-state fallback only fires when no cache update arrives in time.
                handler?.postDelayed(runnable, 1500)
            }
        }
    }

    private fun updateEmptyState() {
        val current = sectionsLiveData.value
        val visibleSections = current.orEmpty()
        // A null value counts as empty, so the empty state is shown when nothing has been published yet.
        loadingState.setValue(false)
        postBusy(visibleSections.isEmpty())
    }

    /**
     * Removes the finished section's id, then publishes only when no ids remain. With ids [A, B],
     * finishing A leaves [B] and nothing is published; finishing B empties the list and publishes.
     */
    private fun publishIfReady(
        viewModel: SelreVanTemplateModel,
        section: AlpItemSectionModel,
        remainingSectionIds: MutableList<String>
    ) {
        remainingSectionIds.remove(section.id)
        if (remainingSectionIds.isEmpty()) {
            // Busy state is judged over all sections that are not hidden, while only sections with
            // a redirected document id are published.
            val visibleSections = viewModel.sections.filterNot { it.shouldHide() }
            postBusy(visibleSections.isEmpty())
            setSections(viewModel.sections.filter {
                it.seeAllRedirection != null && it.seeAllRedirection!!.redirectedDocumentId != null
            })
        }
    }

    private fun setSections(list: List<AlpItemSectionModel>) {
        sectionsLiveData.value = list
    }

    private fun refreshOrLoad() {
        // Reloads when in offline mode or connected to the internet; otherwise it only shows the
        // no-connection snackbar and loads nothing.
        if (tracker.isOffline() || connectivityHelper.isConnectedToInternet()) {
            reloadDocument()
        } else {
            snackbarHelper.showNoConnection()
        }
    }

    private fun attachItems(section: AlpItemSectionModel, cache: SectionItemsCache) {
        // Null ids become empty strings, which matches how ItemFeedMapper keys a null documentId.
        // A pair not in the cache sets null items.
        section.setItems(cache.getItemsForSection(section.id.orEmpty(), section.documentId.orEmpty()), true)
    }

    /**
     * Items are attached to every section, and hasData becomes true if any section is still not
     * hidden afterwards. If there are no sections, nothing is published and postBusy(true)
     * follows.
     */
    private fun applySelreVan(cache: SectionItemsCache) {
        var hasData = false
        val templateModel = getTypedTemplate()
        val sections: List<AlpItemSectionModel>? = templateModel?.sections
        if (sections != null) {
            val iterator = sections.iterator()
            while (iterator!!.hasNext()) {
                val next = iterator!!.next()
                attachItems(next, cache)
                if (!next.shouldHide()) {
                    hasData = true
                }
            }
            setSections(sections)
        }
        // Cancels the fallback so it cannot replace this result with the empty state later.
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        loadingState.setValue(false)
        postBusy(!hasData)
    }

    /**
     * fromTemplate is false from loadDocument and true from loadTemplate.
     */
    private fun traceSectionLoad(documentId: String?, context: String?, fromTemplate: Boolean) {
        performanceTraceRepository.recordTraceBundle(
            app.analytics.trace.TraceEventFactory.createDocumentPrefetchTrace(
                documentId,
                context,
                fromTemplate
            )
        )
    }

    /**
     * Auto refresh is turned off before the base load, and refreshOrLoad comes last, so it reloads
     * using the state set by the calls before it.
     */
    fun loadDocument(
        documentId: String,
        noDataMessage: String?,
        context: List<ParamValue<*>>?,
        title: String?,
        source: String?,
        sortName: String?,
        label: String?
    ) {
        traceSectionLoad(documentId, title, false)
        setAutoRefresh(false)
        super.loadDocument(documentId, context, title, source, false)
        setPendingDocument(noDataMessage, context, null)
        setNoDataMessage(sortName)
        lastSource = label
        refreshOrLoad()
    }

    override fun getTypedTemplate(): SelreVanTemplateModel? {
        return template as? SelreVanTemplateModel
    }

    fun loadTemplate(
        templateModel: TemplateModel,
        source: String?,
        context: String?,
        filters: List<ParamValue<*>>?,
        title: String?,
        label: String?,
        noDataMessage: String?
    ) {
        // When source is null, the title is used as the document id for tracing and restoring.
        val documentId = source ?: title
        traceSectionLoad(templateModel.id, documentId, true)
        setAutoRefresh(false)
        super.restoreDocument(null, filters, documentId, label)
        setPendingDocument(context, filters, title)
        setNoDataMessage(noDataMessage)
        // Comes last because setTemplate starts section loading, which relies on the document
        // context and pending document set above.
        setTemplate(templateModel)
    }

    fun executeAction(action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel?, label: String?) {
        // Only a TemplateActionModel supplies a redirected document id; any other action passes
        // null.
        val templateAction = action as? com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
        actionManager.launchActionWithCallback(action, label, null, null, null, null, templateAction?.redirectedDocumentId)
    }

    fun openRedirectionWithoutDestination(redirection: com.zennetec.sdk.rest.models.general.Redirection?) {
        actionManager.navigateWithRedirection(redirection, getContextTitleValue(), null)
    }

    /**
     * Passes lastSource, which loadDocument took from its label argument.
     */
    override fun performAction(actionModel: ActionModel) {
        actionManager.launchActionWithId(
            actionModel,
            null,
            contextTitleValue,
            customNoDataMessage,
            this.lastSource
        )
    }

    /**
     * The fallback is cancelled and the requests cleared before the section observer is detached,
     * so no callback acts on this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        pendingRunnable = null
        disposables.clear()
        if (cacheKey.isNotEmpty()) {
            val existingRepository = super.documentRepository
            val all = existingRepository.getOrCreateSectionLiveData(cacheKey, false)
            if (all != null) {
                all.removeObserver(sectionsObserver)
            }
        }
    }

    /**
     * The documentContext is set before buildKey uses it, and the observer is attached before
     * loadSections, so results from startSectionFetch reach applySelreVan. A template of any other
     * type only goes through the base class.
     */
    override fun setTemplate(template: TemplateModel?) {
        super.setTemplate(template)
        val selreVanTemplateModel = template as? SelreVanTemplateModel
        if (selreVanTemplateModel != null) {
            val options = selreVanTemplateModel.documentContext
            if (options != null) {
                // The template's document context replaces the inherited one as a string, and a
                // null context leaves it unchanged.
                super.documentContext = options.toString()
            }
            val key = buildKey(documentContext.orEmpty(), selreVanTemplateModel.id)
            this.cacheKey = key
            super.documentRepository.getSectionLiveData(key).observeForever(sectionsObserver)
            loadSections(selreVanTemplateModel)
        }
    }
}
