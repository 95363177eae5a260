/*
 * Exposes two things to the UI: ending an impersonation session, and whether one is active. The
 * outcome of stopImpersonation reaches the UI as a Result through getResult, and its subscription
 * is disposed when the ViewModel is cleared.
 */
package impersonate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.impersonation.session.ImpersonationManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ImpersonationViewModel(
    private val searchViewModel: ImpersonationManager?,
    private val impersonationUtils: ImpersonateUtils
) : ViewModel() {

    private val resultLiveData = MutableLiveData<Result<Unit?>>()
    private val disposables = CompositeDisposable()

    fun stopImpersonation() {
        impersonationUtils.endImpersonation().subscribeBy({
            resultLiveData.postValue(Result.failure(it))
        }, {
            resultLiveData.postValue(Result.success(Unit))
        }).addTo(disposables)
    }

    fun getResult(): MutableLiveData<Result<Unit?>> {
        return resultLiveData
    }

    fun isImpersonating(): LiveData<Boolean> {
        // With no manager, a new LiveData that never emits is returned.
        return searchViewModel?.isImpersonatingLiveData ?: MutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
