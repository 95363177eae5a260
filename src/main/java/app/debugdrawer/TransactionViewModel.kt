/*
 * Loads the transactions of one debug trace and keeps a running SQL total for them.
 * loadTransactions swaps the observed DebugTrace: it unhooks the observer from the old trace,
 * publishes the new one on repositoryLiveData, asks it to fetch, then observes its details. From
 * then on, every details update recomputes summaryLiveData until onCleared removes the observer.
 */
package app.debugdrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.debugdrawer2.DebugTrace
import app.debugdrawer2.DebugTraceRepository
import com.zennetec.mobilesky.performance.TransactionDetail

class TransactionViewModel(
    private val debugDrawerRepository: DebugTraceRepository
) : ViewModel() {

    private var transactionRepository: DebugTrace? = null
    val repositoryLiveData = MutableLiveData<DebugTrace>()
    val summaryLiveData = MutableLiveData<String>()

    fun getTransactionDetails(): LiveData<List<TransactionDetail>>? {
        return transactionRepository?.detailsObservable
    }

    /**
     * Runs on every emission of the current trace's details list and recomputes the summary.
     */
    private val transactionObserver = Observer<List<TransactionDetail>> { transactionDetailList ->
        computeTotalSqlCount(transactionDetailList)
    }

    private fun setRepository(repository: DebugTrace?) {
        // A null repository still clears transactionRepository but posts nothing, so observers of
        // repositoryLiveData keep the previous trace.
        transactionRepository = repository?.also {
            repositoryLiveData.postValue(it)
        }
    }

    private fun computeTotalSqlCount(transactionDetailList: List<TransactionDetail>) {
        val counts = transactionDetailList.map { it.transactionInformation?.transactionMetrics?.sqlCount }

        // "-" when no transaction reports an SQL count
        val totalSqlCount = if (counts.all { it == null }) {
            "-"
        } else {
            // Null counts add as zero, so counts 3, null and 5 give "8". An empty list gives "-"
            // because all is true on an empty list.
            counts.sumOf { it ?: 0 }.toString()
        }

        summaryLiveData.postValue(totalSqlCount)
    }

    fun loadTransactions(traceId: Int?) {
        // A null id leaves the current trace and its observer untouched.
        traceId ?: return

        // The observer must come off the old trace first, or updates from both traces would
        // overwrite the summary.
        transactionRepository?.detailsObservable?.removeObserver(transactionObserver)
        setRepository(debugDrawerRepository.getTrace(traceId))
        transactionRepository?.fetchTransactionInfo()
        // observeForever is not tied to any lifecycle, so the observer stays registered until
        // a later load or onCleared removes it.
        transactionRepository?.detailsObservable?.observeForever(transactionObserver)
    }

    override fun onCleared() {
        transactionRepository?.detailsObservable?.removeObserver(transactionObserver)
        super.onCleared()
    }
}
