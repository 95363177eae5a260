package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Asks the screens on show to reload after a change made elsewhere (a favorite removed or
 * renamed): each request posts a new value that observing screens reload on.
 */
object UiScheduler {

    private val refreshRequests = MutableLiveData<Long>()

    val refreshes: LiveData<Long>
        get() = refreshRequests

    @JvmStatic
    fun refresh() {
        refreshRequests.postValue(System.currentTimeMillis())
    }
}
