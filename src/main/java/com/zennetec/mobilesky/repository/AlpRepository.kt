package com.zennetec.mobilesky.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.actions2.ChartCache
import app.actions2.FeedsCache
import app.content.ChartReportViewModel
import app.content.ParameterDocumentViewModel
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.offline3.OfflineRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel
import com.zennetec.sdk.rest.responces.AlpData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import status.RequestStatus
import status.RequestStatusFactory
import timber.log.Timber
import javax.inject.Provider

/**
 * Holds the applet launchers (ALPs) of the session: the models that came with the tab bar, the
 * ones loaded later, and per ALP id the live data of the model, its data and its request status.
 */
class AlpRepository(
    private val sdkManager: SdkManager,
    private val offlineModeManager: OfflineModeManager,
    private val offlineRepository: Provider<OfflineRepository>,
    private val documentRepository: DocumentRepository,
    private val chartReportViewModel: ChartReportViewModel,
    private val feedsCache: FeedsCache,
    private val chartCache: ChartCache,
    private val performanceTraceDispatcher: PerformanceTraceDispatcher,
    private val parameterDocumentViewModel: ParameterDocumentViewModel
) {

    private val alps = linkedMapOf<String, AlpModel>()
    private val requestStatus = mutableMapOf<String, MutableLiveData<RequestStatus?>>()
    private val alpLiveData = mutableMapOf<String, MutableLiveData<AlpModel>>()
    private val alpDataLiveData = mutableMapOf<String, MutableLiveData<AlpData?>>()
    private val disposables = CompositeDisposable()

    private val selectedAlp = MutableLiveData<String?>()

    /** The id of the ALP the tab bar selected last, or null. */
    fun getSelectedAlpLiveData(): LiveData<String?> = selectedAlp

    var disableTabReselection: Boolean = false
        private set

    fun getRequestStatusLiveData(alpId: String?): LiveData<RequestStatus?> = statusOf(alpId)

    fun getAlpLiveData(alpId: String?): LiveData<AlpModel> =
        alpLiveData.getOrPut(alpId.orEmpty()) {
            MutableLiveData<AlpModel>().also { liveData -> alps[alpId.orEmpty()]?.let { liveData.value = it } }
        }

    fun getAlpDataLiveData(alpId: String?): LiveData<AlpData?> =
        alpDataLiveData.getOrPut(alpId.orEmpty()) { MutableLiveData() }

    fun getAlpModel(alpId: String): AlpModel? = alps[alpId]

    private fun statusOf(alpId: String?): MutableLiveData<RequestStatus?> =
        requestStatus.getOrPut(alpId.orEmpty()) { MutableLiveData() }

    /** Loads the ALP from the server and publishes it. Offline, the cached copy is published again. */
    fun refreshAlp(alpId: String) {
        val status = statusOf(alpId)
        if (offlineModeManager.isOffline) {
            alps[alpId]?.let { publish(it) }
            status.postValue(RequestStatusFactory.success())
            return
        }
        val client = sdkManager.activeSession
        if (client == null) {
            status.postValue(RequestStatusFactory.error(IllegalStateException("No active session")))
            return
        }
        status.postValue(RequestStatusFactory.loading())
        disposables.add(
            client.getAlp(alpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ alp ->
                    cacheAlp(alp)
                    status.postValue(RequestStatusFactory.success())
                }, { error ->
                    Timber.e(error, "Unable to load ALP %s", alpId)
                    status.postValue(RequestStatusFactory.error(error))
                })
        )
    }

    /** Drops the cached copy, so the next refresh loads the ALP again. */
    fun invalidateAlp(alpId: String?) {
        val id = alpId ?: return
        alps.remove(id)
        alpDataLiveData[id]?.postValue(null)
    }

    /** Closes the ALP: its model and status are forgotten. */
    fun dismissAlp(alpId: String?) {
        val id = alpId ?: return
        alps.remove(id)
        requestStatus.remove(id)
        alpLiveData.remove(id)
        alpDataLiveData.remove(id)
        if (selectedAlp.value == id) selectedAlp.postValue(null)
    }

    fun cacheAlp(alp: AlpModel) {
        val id = alp.id ?: return
        alps[id] = alp
        publish(alp)
        loadItemSections(alp)
        loadChartSections(alp)
    }

    /**
     * Loads the items of the ALP's item sections from their documents (the first group of a list
     * document) and publishes the ALP again; a failed load leaves the section empty.
     */
    private fun loadItemSections(alp: AlpModel) {
        alp.alpBodyModel?.sections.orEmpty().filterIsInstance<AlpItemSectionModel>()
            .filter { it.items == null && it.documentId != null }
            .forEach { section ->
                disposables.add(
                    documentRepository.requestDocument(section.documentId, null, null)
                        .subscribeOn(Schedulers.io())
                        // The shown sections are these objects: they change on the main thread only.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ document ->
                            val items = (document.template as? ListTemplateModel)?.groups?.firstOrNull()?.items.orEmpty()
                            section.setItems(items.map { AlpItemModel(it) }, true)
                            publish(alp)
                        }, { error ->
                            Timber.e(error, "Unable to load the items of section %s", section.id)
                            section.setItems(emptyList(), true)
                            publish(alp)
                        })
                )
            }
    }

    /**
     * Loads the reports of the ALP's chart sections, one chart a report id, and publishes the ALP
     * again; a failed load leaves the section without charts.
     */
    private fun loadChartSections(alp: AlpModel) {
        alp.alpBodyModel?.sections.orEmpty().filterIsInstance<ChartsSectionModel>()
            .filter { it.chartItems == null }
            .forEach { section ->
                disposables.add(
                    Observable.fromIterable(section.chartIds)
                        .concatMapSingle { chartReportViewModel.getChartReport(it) }
                        .map { ChartItem(null, it) }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ charts ->
                            section.chartItems = charts
                            publish(alp)
                        }, { error ->
                            Timber.e(error, "Unable to load the charts of section %s", section.id)
                            section.chartItems = mutableListOf()
                            publish(alp)
                        })
                )
            }
    }

    private fun publish(alp: AlpModel) {
        val id = alp.id ?: return
        alpLiveData[id]?.postValue(alp)
        alpDataLiveData[id]?.postValue(AlpData(alp))
    }

    fun selectAlp(alpId: String) {
        selectedAlp.postValue(alpId)
    }

    /** Replaces the ALPs with the ones of a new tab bar. */
    fun setAlps(alpModels: List<AlpModel>, disableTabReselection: Boolean) {
        this.disableTabReselection = disableTabReselection
        alps.clear()
        alpModels.forEach { cacheAlp(it) }
        alpModels.firstOrNull()?.id?.let { selectAlp(it) }
    }

    /**
     * Forgets every ALP. With [clearPersisted] the feeds and charts stored on the device are
     * removed as well.
     */
    fun clearAlpCache(clearPersisted: Boolean) {
        disposables.clear()
        alps.clear()
        requestStatus.clear()
        alpDataLiveData.values.forEach { it.postValue(null) }
        if (clearPersisted) {
            feedsCache.clear()
            chartCache.clear()
        }
    }
}
