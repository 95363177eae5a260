package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.lapism.searchview.Search
import app.parameter.ParameterViewHolder.ReferenceListViewHolder

internal class SearchQueryListener(
    private val input: Input?,
    private val holder: ReferenceListViewHolder
) : Search.OnQueryTextListener {

    /**
     * If isBlank is false for the text, the text is stored in inputErrors under the input id and
     * used as the query. Otherwise that entry is removed and the list reloads with no query. Both
     * paths hide search and return true.
     */
    override fun onQueryTextSubmit(query: CharSequence): Boolean {
        val text = query.toString()
        if (!text.isBlank()) {
            input?.id?.let { holder.viewModel?.inputErrors?.put(it, text) }
            loadReferenceListFor(holder, input, text)
        } else {
            input?.id?.let { holder.viewModel?.inputErrors?.remove(it) }
            loadReferenceListFor(holder, input, null)
        }
        applySearchVisibility(holder, false)
        return true
    }

    override fun onQueryTextChange(query: CharSequence) {
        // no op
    }
}
