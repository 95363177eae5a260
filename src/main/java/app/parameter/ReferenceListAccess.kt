package app.parameter

import app.inject.ReferenceListAdapter
import app.inject.SingleSelectReferenceListAdapter
import app.parameter.ParameterViewHolder.ReferenceListViewHolder
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/*
 * What the reference-list observers and the search listener, which live in files of their own,
 * reach inside a ReferenceListViewHolder.
 */

internal fun getMultiSelectAdapter(holder: ReferenceListViewHolder): ReferenceListAdapter =
    holder.multiSelectReferenceListAdapter

internal fun getSingleSelectAdapter(holder: ReferenceListViewHolder): SingleSelectReferenceListAdapter =
    holder.singleSelectReferenceListAdapter

/**
 * Loads the list of the input for the query; without an input there is nothing to load.
 */
internal fun loadReferenceListFor(holder: ReferenceListViewHolder, input: Input?, query: String?) {
    if (input != null) {
        holder.loadReferenceList(input, query)
    }
}

internal fun applySearchVisibility(holder: ReferenceListViewHolder, searchVisible: Boolean) {
    holder.setSearchVisible(searchVisible)
}
