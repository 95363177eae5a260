/*
 * Checks the three document arguments, loads the document through the inherited DocumentViewModel2
 * logic and publishes progress as a StateFlow of WrapperState. dispatch(Initialize) goes to
 * validateAndLoad, which sets Error or sets Loading and then starts the load. The
 * onTemplateApplied override moves Loading to Success and copies the arguments across. The wrapper
 * fragment collects uiState and acts on Success or Error. Only this class writes _uiState.
 */
package app.custommap2

import android.app.Application
import app.content.ChartReportViewModel
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager as InstanceManager
import app.document.DocumentViewModel as DocumentViewModel2
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import session.SessionSource
import javax.inject.Provider

/**
 * Every constructor parameter except indoorMapLogger is only passed on to the DocumentViewModel2
 * constructor. indoorMapLogger is kept to report missing arguments.
 */
class IndoorMapFentelinWrapperViewModel @Inject constructor(
    application: Application?,
    repository: DocumentRepository?,
    instanceManager: InstanceManager?,
    tracker: OfflineModeManager,
    urlLinkHandler: UrlLinkHandler?,
    durationLabelsProvider: Provider<DurationLabels>?,
    chartReportViewModel: ChartReportViewModel?,
    favoriteStore: FavoriteStore?,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    emptyStateHandlerProvider: Provider<EmptyStateHandler>?,
    clientRefreshManager: SessionSource,
    private val indoorMapLogger: ResultCallback
) : DocumentViewModel2(
    application,
    repository,
    instanceManager,
    tracker,
    urlLinkHandler,
    appseeAnalyticsTracker,
    durationLabelsProvider,
    chartReportViewModel,
    favoriteStore,
    emptyStateHandlerProvider,
    clientRefreshManager
) {
    /**
     * The state starts as Idle. StateFlow ignores an assignment equal to the current value, and
     * Loading and Success are data classes compared by their fields.
     */
    private val _uiState = MutableStateFlow<WrapperState>(WrapperState.Idle)
    val uiState: StateFlow<WrapperState> = _uiState

    override fun getTypedTemplate(): CustomMapTemplateModel {
        // The cast throws ClassCastException if the base template is not a CustomMapTemplateModel.
        return super.getTypedTemplate() as CustomMapTemplateModel
    }

    override fun reloadDocument() {
        setAutoRefresh(true)
        super.reloadDocument()
    }

    private fun startLoad(
        documentId: String?,
        documentParams: List<ParamValue<*>>?,
        documentContext: String?
    ) {
        // Auto refresh is off while loadDocument runs, and the reloadDocument override switches
        // it back on before refreshing.
        setAutoRefresh(false)

        loadDocument(documentId, documentParams, documentContext, contextTitle, false)

        // The reload runs straight after loadDocument, and the override above turns auto refresh
        // back on first.
        reloadDocument()
    }

    private fun validateAndLoad(
        documentId: String?,
        documentContext: String?,
        documentParams: List<ParamValue<*>>?
    ) {
        // Each argument must be neither null nor empty. For example, documentId "" or an empty
        // params list leads to Error. In the else branch, isNullOrEmpty's contract smart-casts all
        // three to non-null, which is why Loading can take non-null types.
        if (documentId.isNullOrEmpty() || documentParams.isNullOrEmpty() || documentContext.isNullOrEmpty()) {
            // The failure goes to the logger and is also published as Error, so the fragment shows
            // its error view.
            indoorMapLogger.onResult(
                MapFailure.MissingRequiredArguments(
                    "Required documentId, documentContext, and documentParams should all be non-null, but are not."
                )
            )
            _uiState.value =
                WrapperState.Error(
                    IllegalStateException(
                        "Required documentId, documentContext, and documentParams should all be non-null, but are not."
                    )
                )
        } else {
            // Loading must be set before startLoad, because onTemplateApplied only turns Loading
            // into Success and turns any other state it finds into an Error.
            _uiState.value =
                WrapperState.Loading(
                    documentId,
                    documentContext,
                    documentParams
                )
            startLoad(documentId, documentParams, documentContext)
        }
    }

    /**
     * Every Initialize runs the validation again and either sets Error or sets Loading and starts
     * a new load.
     */
    fun dispatch(action: MapProviderParams) {
        when (action) {
            is MapProviderParams.Initialize ->
                validateAndLoad(action.documentId, action.documentContext, action.documentParams)
        }
    }

    override fun onTemplateApplied(templateModel: TemplateModel) {
        // Same cast as getTypedTemplate, so any other template type throws before the state is touched.
        val customMapTemplateModel: CustomMapTemplateModel = templateModel as CustomMapTemplateModel
        // The state is read once, so the branch and the Loading fields come from the same
        // snapshot.
        val uiState = _uiState.value
        when (uiState) {
            is WrapperState.Idle -> {
                // Idle here means a template arrived although no Initialize was dispatched.
                _uiState.value =
                    WrapperState.Error(
                        IllegalStateException(
                            "Template Model loaded but unexpected state: " + _uiState.value
                        )
                    )
            }
            is WrapperState.Loading -> {
                 // Example: Loading("d1", "ctx", [p]) plus template T becomes Success(T, "d1",
                 // "ctx", [p]).
                 _uiState.value =
                    WrapperState.Success(
                        customMapTemplateModel,
                        uiState.documentId,
                        uiState.documentContext,
                        uiState.documentParams
                    )
            }
            is WrapperState.Success -> {
                // Already loaded; keep the current state
                return
            }
            is WrapperState.Error -> {
                // The message embeds the current Error, so the earlier exception's text is kept.
                // The state stays an Error.
                _uiState.value =
                    WrapperState.Error(
                        IllegalStateException(
                            "Template Model loaded but unexpected state: " + _uiState.value
                        )
                    )
            }
        }
    }
}
