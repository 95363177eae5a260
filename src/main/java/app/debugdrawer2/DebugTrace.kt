/*
 * Records one timed trace and the network calls made while it runs, and can then add transaction
 * information fetched from the REST client. start and complete move state from NOT_STARTED to
 * IN_PROGRESS to COMPLETE, each only from the state before it, and stamp the wall-clock times
 * behind duration. Details are accepted only while IN_PROGRESS, and each change to them posts a
 * list built from copies to detailsLiveData. A fetch runs on the io scheduler and is held in
 * disposables so cancel can stop it.
 */
package app.debugdrawer2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data2.RestClient
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.rest.models.TransactionInformation
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import io.reactivex.schedulers.Schedulers

class DebugTrace(
    val index: Int,
    val traceName: String,
    private val additionalAttributes: Map<String, String>,
    val displayName: String,
    private val restClient: RestClient?
) {

    private var startTime: Long? = null

    private var endTime: Long? = null

    /**
     * This is null until both stamps exist: a trace started at 1000 ms and completed at 1250 ms
     * reports 250.
     */
    val duration: Long?
        get() = if (startTime != null && endTime != null) endTime!! - startTime!! else null

    val detailCount: Int get() = details.size

    @Volatile
    private var isRequestInFlight: Boolean = false

    private var details = CopyOnWriteArrayList<TransactionDetail>()

    private val detailsLiveData = MutableLiveData<List<TransactionDetail>>()

    val detailsObservable: LiveData<List<TransactionDetail>> = detailsLiveData

    var state: ProgressState = ProgressState.NOT_STARTED
        private set

    private val disposables = CompositeDisposable()

    private fun addDetail(detail: TransactionDetail) {
        if (state != ProgressState.IN_PROGRESS) {
            return
        }

        details.add(detail)
        postDetails()
    }

    fun addErrorDetail(path: String, millis: Long, error: String?) {
        val detail = TransactionDetail(path, millis, false, error)
        addDetail(detail)
    }

    fun addSuccessDetail(path: String, millis: Long) {
        val detail = TransactionDetail(path, millis, true)
        addDetail(detail)
    }

    fun cancel() {
        disposables.dispose()
    }

    private fun clearRequestFlag() {
        isRequestInFlight = false
    }

    fun fetchTransactionInfo() {
        // An empty list also passes this check, so no request is made before any detail exists.
        val allDetailsHaveInfoPayloads = details.all { it.transactionInformation != null }

        if (allDetailsHaveInfoPayloads) {
            return
        }

        val restClientInstance = restClient

        // The flag allows one outstanding request per trace, and doFinally clears it after
        // success, error or disposal.
        if (isRequestInFlight || restClientInstance == null) {
            return
        }

        val transactionIds = details.mapNotNull { it.transactionId }

        isRequestInFlight = true
        val disposable = restClientInstance
            .fetchTransactionInformation(transactionIds)
            .subscribeOn(Schedulers.io())
            .doFinally { clearRequestFlag() }
            .subscribe(this::applyTransactionInfo, Logger::logThrowable)

        disposables.add(disposable)
    }

    private fun applyTransactionInfo(transactionInformation: List<TransactionInformation>) {
        transactionInformation.forEach { transactionInfo ->
            val detail = details.firstOrNull { it.transactionId == transactionInfo.transactionId}
            detail?.let {
                it.transactionInformation = transactionInfo
            }
        }
        postDetails()
    }

    private fun postDetails() {
        // After a fetch this runs on the io thread, and postValue delivers the new list to
        // observers on the main thread.
        val detailsCopy = details.map { it.copy() }
        detailsLiveData.postValue(detailsCopy)
    }

    fun start() {
        if (state != ProgressState.NOT_STARTED) {
            return
        }

        state = ProgressState.IN_PROGRESS
        startTime = Date().time
    }

    fun complete() {
        if (state != ProgressState.IN_PROGRESS) {
            return
        }
        state = ProgressState.COMPLETE
        endTime = Date().time
    }
}
