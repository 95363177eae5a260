/*
 * Turns search submissions into a debounced stream of suggestion queries and holds the pane and
 * visibility state the search screen observes. submitQuery numbers each query and pushes it into
 * an Rx subject. After a 200 ms quiet period, a query is posted to the suggestions LiveData only
 * if its number is still the newest. The setters post values, so callers need not be on the main
 * thread.
 */
package app.globalsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import app.livedata.BooleanState
import errors.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class GlobalSearchViewModel : ViewModel() {

    companion object

    @Volatile
    private var requestCounter = 0

    private val queryRelay = PublishSubject.create<GlobalSearchQuery>()
    private val searchFragmentState = MutableLiveData(GlobalSearchFragment.SearchPane.SearchSuggestions)
    private val suggestionsVisible = BooleanState()
    private val progressVisible = BooleanState(true)
    private val emptyVisible = BooleanState(false)
    private val errorVisible = BooleanState(false)
    private val suggestions = MutableLiveData<GlobalSearchQuery>()
    private var disposables = CompositeDisposable()
    private var searchEnabled = true

    init {
        subscribeToQueries()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun createQuery(query: String?, configId: String?): GlobalSearchQuery {
        // Pre-increment gives the first query number 1.
        return GlobalSearchQuery(
            GlobalSearchSuggestionsQuery(query, null, configId),
            ++requestCounter
        )
    }

    private fun subscribeToQueries() {
        // debounce emits a query only once 200 ms pass with no newer one. Because equality
        // includes the request count, distinctUntilChanged drops an emission only when its count
        // matches the previous one, not when the same term is repeated.
        disposables.add(
            queryRelay
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged { query1, query2 -> isSameQuery(query1, query2) }
                .subscribe({ query ->
                    dispatchIfLatest(query)
                }, ErrorConsumer::accept)
        )
    }

    private fun isSameQuery(query1: GlobalSearchQuery, query2: GlobalSearchQuery): Boolean {
        return query1 == query2
    }

    private fun dispatchIfLatest(query: GlobalSearchQuery?) {
        // Example: query 4 leaves the debounce while query 5 has already been submitted; 4 < 5, so
        // it is dropped, and 5 is posted once it clears the debounce.
        if (query!!.getRequestCount() < requestCounter) {
            Timber.v("Not performing global search suggestion query. More recent request created. %s < %s", query.getRequestCount(), requestCounter)
            return
        }

        // postValue hands the value from the Rx thread to observers on the main thread.
        suggestions.postValue(query)
    }

    fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    fun setSearchEnabled(searchEnabled: Boolean) {
        this.searchEnabled = searchEnabled
    }

    fun submitQuery(query: String?, configId: String?) {
        val wrapper = createQuery(query, configId)
        queryRelay.onNext(wrapper)
    }

    fun setSuggestionsVisible(visible: Boolean) {
        suggestionsVisible.postValue(visible)
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.postValue(visible)
    }

    fun setEmptyVisible(visible: Boolean) {
        emptyVisible.postValue(visible)
    }

    fun setErrorVisible(visible: Boolean) {
        errorVisible.postValue(visible)
    }

    fun setSearchFragmentState(searchFragmentState: GlobalSearchFragment.SearchPane) {
        this.searchFragmentState.postValue(searchFragmentState)
    }

    fun getSearchFragmentState(): LiveData<GlobalSearchFragment.SearchPane> {
        return searchFragmentState
    }

    fun getSuggestions(): LiveData<GlobalSearchQuery> {
        return suggestions
    }

    fun getProgressVisible(): LiveData<Boolean> {
        return progressVisible
    }

    fun getEmptyVisible(): LiveData<Boolean> {
        return emptyVisible
    }

    fun getErrorVisible(): LiveData<Boolean> {
        return errorVisible
    }

    fun getSuggestionsVisible(): LiveData<Boolean> {
        return suggestionsVisible
    }
}
