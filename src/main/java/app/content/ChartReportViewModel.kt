/*
 * Fetches chart reports through the active session, caches them in memory by report id, and pushes
 * them to LiveData registered per list of ids. Single loads go through toChartReportModel and
 * upsertReport, then, for latest-score reports only, a second request with a fixed data
 * configuration. Batch loads go through parseBatchResponses and cacheAndNotify. Both paths end in
 * notifyObservers, which reposts cached reports to every registered list sharing an id with the
 * update. Both maps are guarded by the instance lock, and lists should be registered through
 * getChartReportsLiveData before loading, since a load posts nothing to lists not yet registered.
 */
package app.content

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import errors.ErrorConsumer
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartReportResponse
import com.zennetec.sdk.rest.models.clp.chart.DataConfigurationType
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.responces.ReportResponse
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class ChartReportViewModel(
    private val serviceNow: SdkManager,
    resources: Resources,
    private val performanceTraceRepository: PerformanceTraceDispatcher
) {
    /**
     * Latest model per report id, kept in insertion order; every read and write of it happens
     * under the instance lock.
     */
    private val chartReportsById: MutableMap<String, ChartReportModel> = LinkedHashMap()
    /**
     * Keyed by the exact list a caller asked for, so order and duplicates matter: [a, b] and [b,
     * a] get separate LiveData.
     */
    private val reportsListsByIds: MutableMap<List<String>, MutableLiveData<List<ChartReportModel>>> = LinkedHashMap()

    /**
     * Messages and status codes are resolved once at construction and reused for every response.
     */
    private val noPermissionMessage: String = resources.getString(R.string.err_no_permission_for_content)
    private val contentErrorMessage: String = resources.getString(R.string.err_content_cannot_be_displayed)
    private val statusSuccessCode: Int = resources.getInteger(R.integer.status_success)
    private val statusForbiddenCode: Int = resources.getInteger(R.integer.status_forbidden)

    val documentIdLiveData = MutableLiveData<String>()

    /**
     * Turns each batch element into a report model whose id comes from the element; any
     * non-success status attaches an error message.
     */
    private fun parseBatchResponses(
        batchElements: List<BatchResponseElement>
    ): List<ChartReportModel> = batchElements.mapNotNull { element ->
        // Elements without a body are skipped
        val base64Body = element.base64Body ?: return@mapNotNull null
        // When parsing yields no report, an empty model is used, so the id and any error message
        // still reach observers.
        val chartReportModel = ChartReportResponse.fromBase64Json(base64Body, SdkManager.getInstance().gson)
            ?.report
                ?: ChartReportModel()
        // A missing id becomes the empty string, which is then also its cache key.
        chartReportModel.chartReportId = element.id ?: ""

        // True when the status is null or differs from success: a null status makes let return
        // null, and null != false holds, so a missing status counts as a failure.
        if (element.statusCode?.let { it != statusSuccessCode } != false) {
            // Only an explicit forbidden status gets the permission message; a null status gives
            // null == true, which is false, so it gets the generic message.
            chartReportModel.chartErrorMessage = if (element.statusCode?.let { it == statusForbiddenCode } == true) {
                noPermissionMessage
            } else {
                contentErrorMessage
            }
        }

        chartReportModel
    }

    @Synchronized
    private fun cacheAndNotify(reports: List<ChartReportModel>) {
        // Batch results replace cached entries outright, unlike upsertReport, which may merge into
        // an existing instance.
        reports.forEach { report -> chartReportsById[report.chartReportId] = report }

        // Notify all observers that match any reportId
        val reportIds = reports.map { it.chartReportId }
        // Runs inside this lock, so observers are notified only after every report of the batch is
        // stored.
        notifyObservers(reportIds)
    }

    @Synchronized
    private fun upsertReport(report: ChartReportModel) {
        val existing = chartReportsById[report.chartReportId]
        // Same id and same reportType merge into the existing instance, so anyone holding that
        // object sees the new data; a different type replaces the entry.
        if (existing != null && existing.reportType == report.reportType) {
            existing.update(report)
        } else {
            chartReportsById[report.chartReportId] = report
        }

        notifyObservers(listOf(report.chartReportId))
    }

    /**
     * Called only from synchronized methods, so both maps are iterated here under the instance
     * lock.
     */
    private fun notifyObservers(reportIds: List<String>) {
        for ((key, value) in reportsListsByIds) {
            val shouldNotify = key.any { reportIds.contains(it) }

            if (shouldNotify) {
                // Get all current reports for this observer's IDs
                val currentReports = key.mapNotNull { id ->
                    chartReportsById[id]
                }
                value.postValue(currentReports)
            }
        }
    }

    /**
     * Single-report counterpart of parseBatchResponses: a missing report becomes an empty model,
     * the response id is set, and a non-success status picks the forbidden or generic message.
     */
    private fun toChartReportModel(response: ReportResponse): ChartReportModel {
        val report = response.report ?: ChartReportModel()
        report.chartReportId = response.reportId
        if (response.statusCode != statusSuccessCode) {
            report.chartErrorMessage = if (response.statusCode == statusForbiddenCode) {
                noPermissionMessage
            } else {
                contentErrorMessage
            }
        }
        return report
    }

    private fun loadScoreDataForReport(report: ChartReportModel): Single<ChartReportModel> {
        // Only latest-score reports get the second request; other reports, and any report when no
        // session is active, pass through unchanged.
        val latestScore = report as? LatestScoreModel ?: return Single.just(report)
        val session = serviceNow.getActiveSession() ?: return Single.just(report)
        val sourceId = latestScore.firstDataConfiguration?.sourceId
        // Time-typed, populated request limited to the latest score, reusing the first data
        // configuration's source id, which may be null.
        val dataConfiguration = ChartDataConfiguration(
            dataType = DataConfigurationType.Time.value,
            showLegend = false,
            groupBy = null,
            sourceId = sourceId,
            populate = true,
            stacked = false,
            latestScore = true
        )

        // The fetched report is upserted and then read back from the cache, so when types match
        // the caller receives the merged existing instance rather than the raw response; a null
        // call falls back to the first report.
        return session.chartReportWithConfiguration(report.chartReportId, dataConfiguration)
            ?.doOnSuccess { upsertReport(it) }
            ?.map { synchronized(this) { chartReportsById[report.chartReportId] } }
            ?: Single.just(report)
    }

    /**
     * Fails at once with IllegalStateException when no session is active; otherwise it loads,
     * caches and broadcasts the report, then enriches latest-score reports.
     */
    fun getChartReport(chartReportId: String): Single<ChartReportModel> {
        val session = serviceNow.getActiveSession()
            ?: return Single.error(IllegalStateException("REST client is not available"))

        return session.chartReport(chartReportId)
            .map(this::toChartReportModel)
            .doOnSuccess(this::upsertReport)
            .doOnSubscribe { performanceTraceRepository.recordTraceBundle(TraceEventFactory.createLoadChartTrace(chartReportId)) }
            .flatMap(this::loadScoreDataForReport)
            .subscribeOn(Schedulers.io())
            .doFinally { performanceTraceRepository.completeTrace(TraceEvent.LoadChart) }
    }

    /**
     * Registered LiveData are dropped too, so lists handed out earlier stop receiving updates
     * until fetched again through getChartReportsLiveData.
     */
    @Synchronized
    fun clearCache() {
        chartReportsById.clear()
        reportsListsByIds.clear()
    }

    /**
     * postValue allows calls from any thread; several posts before the main thread runs deliver
     * only the last id.
     */
    fun postDocumentId(documentId: String) {
        documentIdLiveData.postValue(documentId)
    }

    @Synchronized
    fun getChartReportsLiveData(chartReportIds: List<String>): MutableLiveData<List<ChartReportModel>> {
        // Repeated calls with an equal list return the same LiveData; a new one starts empty even
        // if its reports are already cached.
        return reportsListsByIds.getOrPut(chartReportIds) {
            // Not found -> create new object to keep observers for later
            MutableLiveData()
        }
    }

    /**
     * With no active session this emits an empty list and skips caching and notification instead
     * of failing.
     */
    private fun loadReportsBatch(chartReportIds: List<String>): Single<List<ChartReportModel>> {
        val session = serviceNow.getActiveSession()
            ?: return Single.just(emptyList())

        return session.chartReportsBatch(chartReportIds)
            .map(this::parseBatchResponses)
            .doOnSuccess(this::cacheAndNotify)
            .doOnSubscribe { performanceTraceRepository.recordTraceBundle(TraceEventFactory.createLoadChartsForAlpTrace(chartReportIds)) }
            .subscribeOn(Schedulers.io())
            .doFinally { performanceTraceRepository.completeTrace(TraceEvent.LoadChartsForAlp) }
    }

    @SuppressLint("CheckResult")
    fun loadReports(chartReportIds: List<String>) {
        if (chartReportIds.isNotEmpty()) {
            // The emitted list is ignored because cacheAndNotify already posts it; errors go to
            // ErrorConsumer, and an empty id list sends no request.
            loadReportsBatch(chartReportIds).subscribe(Functions.emptyConsumer(), ErrorConsumer::accept)
        }
    }

    fun loadReportsForMetadata(chartMetadataList: List<ChartMetadata>) {
        loadReports(chartMetadataList.map { it.getIdReportOrWidget(it) })
    }

}
