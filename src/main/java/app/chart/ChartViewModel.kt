/*
 * Drives a chart screen by wrapping the inherited document fetch: when the document's template is
 * a chart template with a report id, the chart report is fetched, stored and published before the
 * unchanged document is emitted. Each posted report reaches a forever observer that derives the
 * chart type, while updateButtonStates derives the empty and legend flags. The loading flags
 * depend on time elapsed since lastRequestTime, which reloadDocument or markRequestTime set before
 * the fetch is subscribed. Category checks, range values and the filter are view state that
 * resetChartState clears before a retry reload.
 */
package app.chart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.Redirection
import app.actions.FavoriteScreenViewModel
import app.content.ChartReportViewModel
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.livedata.SingleLiveEvent
import app.config.AppConfig
import callbacks.Action
import session.SessionSource
import io.reactivex.Single
import javax.inject.Provider
import io.reactivex.disposables.Disposable

class ChartViewModel(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: SdkManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AnalyticsTracker>,
    serverPropertiesRepo: Provider<DurationLabels>,
    val performanceTraceRepository: PerformanceTraceDispatcher,
    private val chartReportRepository: ChartReportViewModel,
    favoritesRepository: FavoriteStore,
    private val chartAccessibilityPreferences: ChartAccessibilityPrefs,
    documentRequestUtils: AppConfig,
    emptyStateRepositoryProvider: Provider<EmptyStateHandler>,
    clientRefreshManager: SessionSource
): FavoriteScreenViewModel(
    application, documentRepository, serviceNow, offlineModeTracker,
    linkManager, appseeAnalyticsTracker, serverPropertiesRepo, chartReportRepository,
    favoritesRepository, documentRequestUtils, emptyStateRepositoryProvider, clientRefreshManager
) {

    /**
     * Posting here also fires chartReportObservable, which updates the chart type.
     */
    private val _chartReport = MutableLiveData<ChartReportModel>()
    val chartReportLiveData: LiveData<ChartReportModel> = _chartReport
    
    /**
     * Assigned directly in applyChartReport, unlike the posted LiveData copy, so checks made right
     * after a response already see the new report.
     */
    var chartReport: ChartReportModel? = null
        private set

    private val _error = SingleLiveEvent<Exception>()
    val errors = _error
    private val _loadingChart = MutableLiveData(false)
    val loadingLiveData = _loadingChart
    /**
     * Holds isChartEmpty() for the stored report after a successful load; posted false on failure
     * or when no report is stored.
     */
    private val _isChartEmptyOrError = MutableLiveData(false)
    val emptyLive = _isChartEmptyOrError
    val accessibilityLiveData: MutableLiveData<Boolean>
        get() = chartAccessibilityPreferences.accessibilityLiveData
    /**
     * Stays Unknown until the first report is posted.
     */
    private val _chartType = MutableLiveData(ChartType.Unknown)
    val chartTypeLive = _chartType
    private val _isLegendVisible = MutableLiveData(false)
    val visibilityLive = _isLegendVisible
    private val _isChartBeingRefreshed = MutableLiveData(false)
    val refreshingLive = _isChartBeingRefreshed
    /**
     * Handed to the action manager as the retry callback; nulled in onCleared, after which actions
     * are launched with null.
     */
    private var retryLoadAction: Action? = Action { retryChartLoad() }

    var categories: List<ChartCategory>? = null
        private set
    var chartFilter: ChartSelection? = null
    var rangeMinValue: Float? = null
        private set
    var rangeStepValue: Float? = null
        private set
     private var rangeMax: Float? = null
    /**
     * Epoch millis of the last reload or markRequestTime call; it starts at zero, so before either
     * runs every elapsed check passes the 1500 ms threshold.
     */
    private var lastRequestTime: Long = 0

    /**
     * Kept in fields so the same instances can be passed to removeObserver in onCleared.
     */
    private val chartReportObservable = Observer<ChartReportModel> { onReportChanged(it) }
    private val chartIdObservable = Observer<String> { onChartIdRefreshed(it) }

    init {
        // Observe report and chart ID updates
        _chartReport.observeForever(chartReportObservable)
        chartReportRepository.documentIdLiveData.observeForever(chartIdObservable)
    }

    private fun trackChartOpened(chartReportModel: ChartReportModel) {
        val payload = HashMap<String, String?>()
        // Time series reports supply their title through getCharTitle; every other type uses
        // getName.
        payload[AnalyticsTracker.PropertyKey.CHART_TITLE.keyName] = if (chartReportModel is TimeSeriesReportModel) chartReportModel.getCharTitle() else chartReportModel.getName()
        payload[AnalyticsTracker.PropertyKey.CHART_TYPE.keyName] = chartReportModel.getChartTypeDisplayName()
        payload[AnalyticsTracker.PropertyKey.APPLET_NAME.keyName] = documentName ?: ""
        analyticsProvider.get()?.addEvent(AnalyticsTracker.EventName.OPEN_CHART_APPLET.eventName, payload as Map<String, Any>)
    }

    /**
     * Success with a stored report sets the empty flag from isChartEmpty and shows the legend only
     * when that flag and isLegendVisible both hold; failure or no report clears both. Example: a
     * multi-line time series whose isChartEmpty is true gives empty true and legend true.
     */
    private fun updateButtonStates(isSuccess: Boolean) {
        var isEmpty = false
        if (isSuccess) {
            if (chartReport == null) {
                _isLegendVisible.postValue(false)
                _isChartEmptyOrError.postValue(false)
            } else {
                isEmpty = isChartEmpty()
                _isChartEmptyOrError.postValue(isEmpty)
                if (isEmpty && isLegendVisible()) {
                    _isLegendVisible.postValue(true)
                } else {
                    _isLegendVisible.postValue(false)
                }
            }
        } else {
            _isChartEmptyOrError.postValue(false)
            _isLegendVisible.postValue(false)
        }
    }

    private fun onReportChanged(chartReportModel: ChartReportModel) {
        _chartType.postValue(ChartType.fromReport(chartReportModel))
    }

    /**
     * True only when the report has no error message, its type passes isChartDetailsType and its
     * own isEmpty() is false; a null report gives false.
     */
    fun isChartEmpty(): Boolean {
        val errorMsg = chartReport?.chartErrorMessage
        if (!errorMsg.isNullOrEmpty()) return false

        val chartsWithDetails = chartReport?.type?.isChartDetailsType() ?: false
        return chartsWithDetails && chartReport != null && !chartReport!!.isEmpty()
    }

    fun hasChartError(): Boolean {
        return !chartReport?.chartErrorMessage.isNullOrEmpty()
    }

    private fun mapFullDocument(response: FullDocumentNetworkModel?): Single<FullDocumentNetworkModel?> {
        return buildDocumentObservable(response)
    }

    /**
     * Only an id equal to the current template's id marks a refresh; false is never posted here,
     * only through setRefreshing.
     */
    private fun onChartIdRefreshed(refreshedId: String?) {
        if (refreshedId == template?.getId()) {
            _isChartBeingRefreshed.postValue(true)
        }
    }

    /**
     * Pie reports always show a legend, time series only when isMultiLine is true; an error, a
     * null report or any other type hides it.
     */
    private fun isLegendVisible(): Boolean {
        if (chartReport == null || hasChartError()) return false

        if (chartReport?.getReportType() === ReportType.Pie) {
            return true
        }

        if (chartReport is TimeSeriesReportModel) {
            return (chartReport as TimeSeriesReportModel).isMultiLine()
        }

        return false
    }

    private fun retryChartLoad() {
        reloadIfChart()
    }

    /**
     * Reads the current value, so a state sent with postValue but not yet delivered on the main
     * thread is not seen.
     */
    val isRefreshing: Boolean
        get() = _isChartBeingRefreshed.value ?: false

    /**
     * The chart report fetch runs inside this same subscription through mapFullDocument, and the
     * subscribe and dispose hooks drive the loading flag.
     */
    override fun fetchDocument(): Single<FullDocumentNetworkModel?> {
        return super.fetchDocument()
            .flatMap{response: FullDocumentNetworkModel? -> this.mapFullDocument(response) }
            .doOnSubscribe{ disposable: Disposable? -> this.onRequestFinished(disposable) }
            .doOnDispose { this.onRequestAborted() }
    }

    private fun onRequestFinished(disposable: Disposable?) {
        // Show the loading indicator only once the request has been running for 1.5 s
        val elapsed = System.currentTimeMillis() - lastRequestTime
        // Example: lastRequestTime 10000 and subscription at 10400 give elapsed 400, so loading is
        // posted false; at 11600 elapsed is 1600 and loading is posted true.
        val delayedState = elapsed >= 1500
        setLoading(delayedState)

        // If no chart report exists, reset button states
        if (chartReport == null) {
            updateButtonStates(false)
        }
    }

    private fun onRequestAborted() {
        setLoading(false)
    }

    fun setCategoryChecked(line: ChartCategory, isChecked: Boolean) {
        // The target is found by findLastCategoryForDataSet with the line's data set index; a null
        // list or no match changes nothing.
        val foundCategory = categories?.let { it.findLastCategoryForDataSet(line.getDataSetIndex()) }
        foundCategory?.setChecked(isChecked)
    }

    fun checkAllCategories() {
        categories?.forEach { it.setChecked(true) }
    }

    /**
     * False without a report, for data set index 2, on a chart error or for donut reports;
     * otherwise time series and bar need more than one x label, latest score more than one data
     * entry, and other types count as true. Example: a bar report with two x labels gives true,
     * with one gives false.
     */
    fun hasMultiplePoints(dataSetIndex: Int): Boolean {
        if (chartReport == null) return false

        val isDataSet2 = (dataSetIndex == 2)
        if (isDataSet2 || hasChartError()) return false
        if (chartReport is DountReportModel) return false
        
        return when (chartReport) {
            is TimeSeriesReportModel -> (chartReport as TimeSeriesReportModel).getXLabels().size > 1
            is BarReportModel -> (chartReport as BarReportModel).getXLabels().size > 1
            is LatestScoreModel -> (chartReport as LatestScoreModel).getData().size > 1
            else -> true
        }
    }

    fun updateCategories(report: ChartReportModel) {
        // Categories are replaced only when the report differs by equality from the stored one or
        // none are set, and only time series reports provide them; other types keep the previous
        // list.
        if (this.chartReport != report || categories == null) {
            if (report is TimeSeriesReportModel) {
                categories = report.getCategories()
            }
        }
    }

    /**
     * A null document, a non-chart template or a missing report id emits the document as is
     * without fetching a report; a null show-latest flag counts as false.
     */
    private fun buildDocumentObservable(model: FullDocumentNetworkModel?): Single<FullDocumentNetworkModel?> {
        val content = model?.content
        val chartTemplate = content?.template as? ChartTemplateModel
        val reportId = chartTemplate?.getIdReportOrWidget()
        val idValue = chartTemplate?.getShowLatest()

        val single = if (reportId != null) {
            fetchChartReport(reportId, idValue == true)
                ?.map { onChartReport: ChartReportModel? ->
                    keepDocument(model,onChartReport)
                }
        } else {
            null
        }

        return single ?: Single.just(model)
    }

    private fun fetchChartReport(chartId: String, showLatest: Boolean): Single<ChartReportModel?>? {
        // The report is applied in doOnSuccess, before this Single emits, so stored state is
        // updated before the document moves downstream.
        return chartReportRepository?.getChartReport(chartId)
            ?.doOnSuccess{ response: ChartReportModel -> onReportResponse(response, showLatest) }
            ?.doOnSubscribe{ disposable: Disposable? -> onReportRequestFinished(disposable) }
    }

    private fun onReportResponse(response: ChartReportModel?, showLatest: Boolean) {
        applyChartReport(response, showLatest)
    }

    /**
     * Exactly one indicator is posted true: the inherited loadingState when a report is already
     * stored or under 1500 ms have passed, otherwise this screen's loading flag. Example: no
     * report and elapsed 2000 give loadingState false and loading true.
     */
    private fun onReportRequestFinished(disposable: Disposable?) {
        val elapsed = System.currentTimeMillis() - lastRequestTime
        val delayedState = chartReport == null && elapsed >= 1500
        loadingState.postValue(!delayedState)
        setLoading(delayedState)
    }

    private fun setLoading(isLoading: Boolean) {
        _loadingChart.postValue(isLoading)
    }

    /**
     * Expects a non-null model. chartReport is assigned first so updateButtonStates reads the new
     * report when it runs last.
     */
    private fun applyChartReport(model: ChartReportModel?, showLatest: Boolean) {
        chartReport = model
        model?.setShowLatest(showLatest)
        trackChartOpened(model!!)
        _chartReport.postValue(model)
        updateButtonStates(true)
    }

    override fun reloadDocument() {
        // Record the request start time used to delay the loading indicator
        lastRequestTime = System.currentTimeMillis()
        super.reloadDocument()
    }

    /**
     * A MAMBlockedException is posted to errors instead of reaching the caller;
     * performActionWithParams handles it the same way.
     */
    override fun performAction(actionModel: ActionModel) {
        try {
            actionManager.launchActionWithCallback(actionModel, null, getContextTitleValue(),
                getCustomNoDataMessage(), retryLoadAction, null, null
            )
        } catch (e: IntentFactory.MAMBlockedException) {
            _error.postValue(e)
        }
    }

    override fun performActionWithParams(actionModel: ActionModel, parameterFields: List<ParamValue<*>?>?) {
        try {
            actionManager.executeAction(actionModel, null, getContextTitleValue(),
                getCustomNoDataMessage(), retryLoadAction, null, parameterFields, null, false, null
            )
        } catch (e: IntentFactory.MAMBlockedException) {
            _error.postValue(e)
        }
    }

    override fun getFilterParams(): MutableList<ParamValue<*>?>? {
        return null
    }

    /**
     * Rechecks every category but keeps the category list itself.
     */
    fun resetChartState() {
        rangeMinValue = null
        rangeStepValue = null
        rangeMax = null
        chartFilter = null
        checkAllCategories()
    }

    fun setRangeValues(min: Float?, max: Float?, step: Float?) {
        this.rangeMinValue = min
        this.rangeMax = max
        this.rangeStepValue = step
    }

    /**
     * Sets the start time for the 1500 ms loading checks without triggering a reload.
     */
    fun markRequestTime() {
        lastRequestTime = System.currentTimeMillis()
    }

    fun setRefreshing(isRefreshing: Boolean) {
        _isChartBeingRefreshed.postValue(isRefreshing)
        resetPendingFlag()
    }

    /**
     * Observers added with observeForever stay registered until removed, so both are detached
     * before the base class clears.
     */
    override fun onCleared() {
        retryLoadAction = null
        _chartReport.removeObserver(chartReportObservable)
        
        chartReportRepository?.documentIdLiveData?.removeObserver(chartIdObservable)
        super.onCleared()
    }

    /**
     * Retry path of retryLoadAction; any non-chart template leaves all state unchanged.
     */
    private fun reloadIfChart() {
        if (template !is ChartTemplateModel) return
        resetChartState()
        reloadDocument()
    }

    /**
     * Expects a non-null template to be a ChartTemplateModel.
     */
    fun hasHeaderRedirect(): Boolean {
        if (template == null) return false
        val superRedirection = (template as ChartTemplateModel).getChartHeaderButton()
        return superRedirection?.getActionModel() is RedirectionActionModel
    }

    /**
     * Expects template to be a ChartTemplateModel. For a header redirection to a document, finds
     * the destination's metadata, picks a parameter field and builds a string value from the
     * published report and the given series, setting it on the redirection in place; any missing
     * step leaves the redirection as it was. Null only when there is no header button.
     */
    fun getChartHeaderAction(dataSeries: DataSeriesEntry?): ActionModel? {
        val headerModel = (template as ChartTemplateModel).getChartHeaderButton() ?: return null
        val actionModel = headerModel.getActionModel()
        if (actionModel is RedirectionActionModel) {
            val redirection = actionModel.getRedirection()
            if (redirection.getType() === Redirection.RedirectionType.TO_DOCUMENT) {
                val metadata = documentRepository.findDocumentMetadata(redirection.getDestinationDocumentId())
                if (metadata != null) {
                    val paramField = RedirectionParamBuilder.extractParamField(metadata.paramFields)
                    if (paramField != null) {
                        val paramValue: StringParamValue? = RedirectionParamBuilder.buildStringParamValue(
                            paramField, _chartReport.value as ChartReportModel?, dataSeries
                        )
                        if (paramValue != null) {
                            redirection.setParam(paramValue)
                        }
                    }
                }
            }
        }
        return actionModel
    }

    // The chart report is loaded as a side effect; the document passes through unchanged
    private fun keepDocument(
        fullDocumentNetworkModel: FullDocumentNetworkModel?,
        report: ChartReportModel?
    ): FullDocumentNetworkModel? {
        return fullDocumentNetworkModel
    }

}
