/*
 * Holds the state behind the impersonation list. fetchUsers returns a paged LiveData for each
 * filter, and impersonateUser runs one impersonation at a time and reports the outcome once
 * through resultLiveData.
 */
package impersonate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger
import app.livedata.SingleLiveEvent

class ImpersonateViewModel(private val listRepository: UsersRepository, private val impersonateUtils: ImpersonateUtils): ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * True means a new request may start. impersonateUser clears it, and it is set back when the
     * request completes or fails.
     */
    private var inProgress = true

    val resultLiveData = SingleLiveEvent<Result<Unit>>()

    fun fetchUsers(filter: String): LiveData<PagedList<UsersItem>> {
       return listRepository.searchUsers(filter)
    }

    fun impersonateUser(userId: String) {
        if(!inProgress) {
            Logger.log("Impersonation in progress - ignoring click")
            return
        }

        inProgress = false

        impersonateUtils
            .impersonateUser(userId)
            .doOnTerminate { onImpersonationStarted() }
            ?.subscribe(
                { onImpersonationSucceeded() },
                { error -> onImpersonationFailed(error) }
            )
            ?.addTo(disposables) // automatically added to composite disposable
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun onImpersonationStarted() {
        setInProgress(true)
    }

    private fun onImpersonationSucceeded() {
        // postValue is used because these callbacks may run off the main thread.
        resultLiveData.postValue(Result.success(Unit))
    }

    private fun onImpersonationFailed(error: Throwable) {
        resultLiveData.postValue(Result.failure(error))
    }


    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }
}
