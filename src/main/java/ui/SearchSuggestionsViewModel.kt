/*
 * Fetches autocomplete responses for a typed term and publishes them through getResponse, and
 * sends suggestion deletions to the repository. Each request checks its query, opens a trace on
 * the performance tracker and subscribes on the single scheduler. Each request also keeps its
 * disposable until onCleared disposes them all. Callbacks may run off the main thread, so results
 * go out with postValue.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.analytics.EventTracker
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import app.content.GlobalSearchRepository
import app.globalsearch.GlobalSearchSuggestionsQuery
import app.globalsearch.SearchPerformanceTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

/**
 * ViewModel responsible for fetching global search suggestions when the user types them.
 */
class SearchSuggestionsViewModel(
    private val globalSearchSuggestionsRepository: GlobalSearchRepository,
    private val analyticsTrackingHelper: Provider<EventTracker?>,
    private val searchPerformanceTracker: SearchPerformanceTracker
) : ViewModel(){
    private val responseLiveData = MutableLiveData<GlobalSearchAutoCompleteResponse>()
    private var disposables = CompositeDisposable()

    fun deleteSuggestion(globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery) {
        // Deletion needs both a non-empty term and a non-empty config id, and otherwise only logs.
        if (globalSearchSuggestionsQuery.searchTerm.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete delete query. Empty or null search term.")
            return
        }
        if (globalSearchSuggestionsQuery.configId.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete delete query. Empty or null search config id.")
            return
        }
        searchPerformanceTracker.recordDeleteSuggestionTrace(globalSearchSuggestionsQuery.searchTerm)
        val disposable = globalSearchSuggestionsRepository.runGlobalSearch(globalSearchSuggestionsQuery.configId,
                globalSearchSuggestionsQuery.searchTerm)
            .subscribeOn(Schedulers.single()).subscribe({
                Timber.d("Deleted AutoComplete Suggestion")
                searchPerformanceTracker.completeDeleteSuggestionTrace()
            }, { throwable ->
                Timber.d("Error deleting AutoComplete Suggestion")
                searchPerformanceTracker.completeDeleteSuggestionTrace()
            })
        disposables.add(disposable)
    }

    fun fetchSuggestions(globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery) {
        // Unlike deleteSuggestion, an empty term is allowed here, and only null is rejected.
        if (globalSearchSuggestionsQuery.searchTerm == null) {
            Timber.v("Not performing global search auto complete query. Null search term.")
            return
        }
        if (globalSearchSuggestionsQuery.configId.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete query. Empty or null search config id.")
            return
        }
        searchPerformanceTracker.recordLoadSuggestionTrace(globalSearchSuggestionsQuery.searchTerm)
        val disposable = globalSearchSuggestionsRepository.getAutoCompleteResponse(globalSearchSuggestionsQuery.configId,
                globalSearchSuggestionsQuery.searchTerm)
            .subscribeOn(Schedulers.single())
            .subscribe(
                { response: GlobalSearchAutoCompleteResponse ->
                    Timber.d("Global search suggestion query success. Query: %s",
                        globalSearchSuggestionsQuery)
                    responseLiveData.postValue(response)
                }, { throwable ->
                    Timber.e(throwable)
                    // On failure, observers still get a response, empty of suggestions and built
                    // with the search term, rather than nothing.
                    responseLiveData.postValue(GlobalSearchAutoCompleteResponse(emptyList(),
                            globalSearchSuggestionsQuery.searchTerm))
                })
        // Earlier fetches are not disposed when a new one starts, so each completed query posts
        // its own response.
        disposables.add(disposable)
    }

    fun searchTerm(queryTerm: String, configId: String?) {
        // The middle argument is passed as null, and only the term and config id are set.
        fetchSuggestions(GlobalSearchSuggestionsQuery(queryTerm, null, configId))
    }

    fun getResponse(): LiveData<GlobalSearchAutoCompleteResponse> {
        return responseLiveData
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // AutoComplete recommendations events reporting
    fun trackSuggestionClick(item: TermAutoCompleteItem, recommendationID: String?, resultRank: Int) {
        // Clicks are reported only for rows with entered text, and only if the provider yields a
        // tracker. The type is sent as its enum name.
        if (item.enteredText.isNotEmpty()) {
            analyticsTrackingHelper.get()
                ?.recordImpression(item.enteredText, item.term, item.type.toString(), recommendationID, resultRank)
        }
    }
}
