/*
 * Turns a stream of typed queries into suggestion lists and a loading flag for the UI.
 * onQueryChanged pushes each query into a subject, and observeQueries waits out a 200 ms typing
 * pause, drops a query equal to the previous one, and calls performQuery. performQuery runs the
 * repository request on the single scheduler, raises and lowers the loading flag around it, and
 * posts the list paired with the term it was fetched for. Only the latest request stays live,
 * because setting the SerialDisposable disposes the previous one. onCleared disposes the query
 * stream and the open request together.
 */
package app.globalsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import errors.ErrorConsumer
import app.livedata.BooleanState
import app.content.GlobalSearchRepository
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class GlobalSearchSuggestionsViewModel(
    private val globalSearchSuggestionsRepository: GlobalSearchRepository,
    private val searchPerformanceTracker: SearchPerformanceTracker
) : ViewModel() {

    /**
     * A PublishSubject replays nothing, so the subscription is made in init, before any query can
     * arrive.
     */
    private val queryChanges: PublishSubject<GlobalSearchQuery> = PublishSubject.create()

    /**
     * The second value of the pair is the term the list belongs to. It is an empty string when the
     * suggestions are cleared.
     */
    private val suggestionsLiveData: MutableLiveData<Pair<List<GlobalSearchSuggestionModel>, String>> = MutableLiveData()
    val suggestions: MutableLiveData<Pair<List<GlobalSearchSuggestionModel>, String>>
        get() = suggestionsLiveData

    private val loadingState: BooleanState = BooleanState()
    val loading: BooleanState
        get() = loadingState

    private var disposables: CompositeDisposable = CompositeDisposable()

    private val requestDisposable: SerialDisposable = SerialDisposable()

    /**
     * Adding requestDisposable to the composite lets one dispose in onCleared cancel both the
     * stream and any request still running.
     */
    init {
        disposables.add(requestDisposable)
        observeQueries()
    }

    /**
     * This is called from the debounce timer thread rather than the main thread, so all UI state
     * is set with postValue.
     */
    private fun performQuery(request: GlobalSearchQuery) {
        val query = request.getQuery()

        val searchQuery = query.searchTerm
        if (searchQuery.isNullOrEmpty()) {
            Timber.v("Not performing global search suggestion query. Empty or null search query.")
            suggestionsLiveData.postValue(listOf<GlobalSearchSuggestionModel>() to "")
            loadingState.postValue(false)
            return
        }

        // Unlike the empty-term case, a missing config id leaves the previous suggestions in
        // place.
        if (query.configId == null) {
            Timber.v("Not performing global search suggestion query. Null search app id.")
            loadingState.postValue(false)
            return
        }

        searchPerformanceTracker.recordLoadSuggestionTrace(searchQuery)

        val disposable: Disposable = globalSearchSuggestionsRepository.getSuggestions(
            searchQuery,
            query.configId!!,
            query.source
        )
            .subscribeOn(Schedulers.single())
            .doOnSubscribe { loadingState.postValue(true) }
            .doFinally { loadingState.postValue(false) }
            .subscribe({
                Timber.v("Global search suggestion query success. Query: %s", query)
                suggestionsLiveData.postValue(it to searchQuery)
            }, {
                // Errors are only logged and the suggestions stay as they were. doFinally still
                // clears the loading flag.
                Timber.e(it)
            })

        // Held in `requestDisposable`, which disposes the previous request and is disposed in onCleared.
        requestDisposable.set(disposable)
    }

    private fun observeQueries() {
        disposables.add(
            queryChanges
                .debounce(GLOBAL_SUGGESTIONS_TYPING_DELAY_MS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged { last, current ->
                    last.getQuery() == current.getQuery()
                }
                .subscribe(this::performQuery, ErrorConsumer::accept)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun onQueryChanged(query: GlobalSearchQuery) {
        // An empty term clears the suggestions directly, and every term passes through the typing delay.
        if (query.getQuery().searchTerm.isNullOrEmpty()) {
            suggestionsLiveData.postValue(listOf<GlobalSearchSuggestionModel>() to "")
        }
        queryChanges.onNext(query)
    }

    companion object {
        private const val GLOBAL_SUGGESTIONS_TYPING_DELAY_MS = 200L
    }
}
