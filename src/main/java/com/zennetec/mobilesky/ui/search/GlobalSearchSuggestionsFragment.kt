/*
 * Shows global search suggestions inside a parent fragment that implements StringListener. The
 * view model's suggestions and loading LiveData fill the adapter and drive the refresh spinner.
 * Taps in the list go back to the parent, and search() passes new queries to the view model. The
 * view model is created in onCreateView and observed in onViewCreated, so search() only works once
 * the view exists.
 */
package com.zennetec.mobilesky.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentGlobalSearchSuggestionsBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import app.globalsearch.GlobalSearchQuery
import app.globalsearch.GlobalSearchSuggestionAdapter
import app.globalsearch.StringListener
import app.globalsearch.GlobalSearchSuggestionsViewModel
import app.globalsearch.StringCallback
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class GlobalSearchSuggestionsFragment : DaggerFragment() {

    lateinit var changedListener: StringListener

    /**
     * The pair holds a suggestion list and a string, both cast without checks. While the fragment
     * is hidden, the adapter is also told to redraw every row.
     */
    private val onSuggestionsChanged = { suggestions: Pair<*, *> ->
        suggestionsAdapter.submitSuggestions(suggestions.first as List<GlobalSearchSuggestionModel>?, (suggestions).second as String?)
        if (isHidden) {
            suggestionsAdapter.notifyDataSetChanged()
        }
    }

    private val onLoadingChanged = { loading: Boolean ->
        binding.swipeRefreshLayout.isRefreshing = loading
    }

    lateinit var binding: FragmentGlobalSearchSuggestionsBinding

    @Inject
    lateinit var suggestionsAdapter: GlobalSearchSuggestionAdapter

    @Inject
    lateinit var navigationHelper: PerformanceTraceDispatcher

    var searchQuery: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: GlobalSearchSuggestionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[GlobalSearchSuggestionsViewModel::class.java]
        binding = DataBindingUtil.inflate<FragmentGlobalSearchSuggestionsBinding>(
            inflater,
            R.layout.fragment_global_search_suggestions,
            container,
            false
        ).also {
            // Ties binding updates to the view's lifecycle rather than the fragment's.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()

        // The cast throws if there is no parent fragment or if the parent does not implement
        // StringListener.
        changedListener = parentFragment as StringListener
    }

    fun setUpViews() {
        // The observers stop when the view is destroyed.
        viewModel.suggestions.observe(viewLifecycleOwner) { pair -> onSuggestionsChanged(pair) }
        viewModel.loading.observe(viewLifecycleOwner) { loading -> onLoadingChanged(loading) }

        // Forward selections in the suggestions list to the parent listener
        suggestionsAdapter.setListener(object : StringCallback {
            // A plain suggestion counts as selected text, while a recent query counts as submitted
            // text.
            override fun onQuery(t: String) {
                changedListener.onTextSelected(t)
            }

            override fun onRecentQuery(t: String) {
                changedListener.onTextSubmitted(t)
            }
        })
        binding.suggestionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestionsList.adapter = suggestionsAdapter
        val dividerItemDecoration = DividerItemDecoration(
            context, DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.shape_simple_line_divider,
                null
            )
        )
        binding.suggestionsList.addItemDecoration(dividerItemDecoration)
        // The user cannot pull to refresh; the spinner follows only the loading state.
        binding.swipeRefreshLayout.isEnabled = false
    }

    /**
     * This throws if it is called before onCreateView has set viewModel.
     */
    fun search(query: GlobalSearchQuery) {
        viewModel.onQueryChanged(query)
    }
}
