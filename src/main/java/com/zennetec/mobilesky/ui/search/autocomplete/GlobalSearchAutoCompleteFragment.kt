/*
 * Shows search autocomplete suggestions in a list and passes the user's choices to the parent
 * fragment. Queries reach SearchSuggestionsViewModel through fetchSuggestions, onQuerySelected or
 * onGlobalSearchQuerySubmitted. Each response it publishes is pushed into the injected adapter,
 * which calls back onItemSelected and onItemDeleted. onCreateView creates the view model and
 * binding, then onViewCreated wires the list, the observer and the parent listener. The query
 * methods and callbacks need both steps to have run first. searchSource is passed along with every
 * search, deletion and click track.
 */
package com.zennetec.mobilesky.ui.search.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import dagger.android.support.DaggerFragment
import app.databinding.GlobalSearchAutoCompleteBinding
import javax.inject.Inject
import app.globalsearch.StringListener
import app.globalsearch.GlobalSearchSuggestionsQuery
import app.globalsearch.GlobalSearchQuery
import ui.AutoCompleteAdapter
import ui.SearchSuggestionsViewModel
import ui.TermAutoCompleteItem
import app.debugdrawer2.PerformanceTraceDispatcher

class GlobalSearchAutoCompleteFragment : DaggerFragment(), AutoCompleteAdapter.AutoCompleteListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var globalSearchAutoCompleteAdapter: AutoCompleteAdapter

    @Inject
    lateinit var searchTracker: PerformanceTraceDispatcher

    /**
     * Set in onViewCreated from the parent fragment, so an adapter callback arriving before then
     * fails on an uninitialized property.
     */
    private lateinit var globalSearchSuggestionsChangedListener: StringListener
    lateinit var viewModel: SearchSuggestionsViewModel
    lateinit var binding: GlobalSearchAutoCompleteBinding

    /**
     * Stays null unless the host assigns it, and is then passed to the view model as null.
     */
    var searchSource: String? = null

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context)
        globalSearchAutoCompleteAdapter.setListener(this)
        binding.list.adapter = globalSearchAutoCompleteAdapter
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed, so the adapter
     * is never fed after its list is gone.
     */
    private fun observeResponses() {
        viewModel.getResponse()
            .observe(viewLifecycleOwner) { response: GlobalSearchAutoCompleteResponse ->
                globalSearchAutoCompleteAdapter.updateSuggestions(response)
            }
    }

    fun fetchSuggestions(queryTerm: String) {
        viewModel.searchTerm(queryTerm, searchSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SearchSuggestionsViewModel::class.java
        )

        binding = GlobalSearchAutoCompleteBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeResponses()

        // The cast throws unless this fragment is nested in a parent that implements
        // StringListener, so it must only be hosted that way.
        globalSearchSuggestionsChangedListener = parentFragment as StringListener
    }

    fun onQuerySelected(query: GlobalSearchQuery) {
        viewModel.fetchSuggestions(query.getQuery())
    }

    fun onGlobalSearchQuerySubmitted(globalSearchQueryTerm: String) {
        viewModel.deleteSuggestion(GlobalSearchSuggestionsQuery(globalSearchQueryTerm, null, searchSource))
    }

    override fun onItemSelected(item: TermAutoCompleteItem, position: Int) {
        globalSearchSuggestionsChangedListener.onTextSelected(item.term)
        viewModel.trackSuggestionClick(item, searchSource, position)
    }

    override fun onItemDeleted(searchSuggestion: String) {
        globalSearchSuggestionsChangedListener.onTextRemoved(searchSuggestion)
    }
}
