/*
 * Keeps a Boolean search flag, starting false, that the UI observes through a read-only LiveData,
 * and records a photo-search start event when the view model is created.
 */
package app.imagerecognition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.analytics.AnalyticsTracker
import javax.inject.Provider

class PhotoSearchViewModel(appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker>) : ViewModel() {

    private val searchState: MutableLiveData<Boolean>

    init {
        appseeAnalyticsTrackerProvider.get().trackEvent(AnalyticsTracker.EventName.PHOTO_SEARCH_START.eventName)

        searchState = MutableLiveData(false)
    }

    fun getSearchState(): LiveData<Boolean> {
        return searchState
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setSearchState(value: Boolean) {
        searchState.value = value
    }
}
