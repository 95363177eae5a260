/*
 * Observer that sends each paged reference-list result to the holder's multi-select or
 * single-select adapter, depending on multiSelect, and then updates the list's visibility, empty,
 * progress and loaded state.
 */
package app.parameter

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import app.parameter.ParameterViewHolder.ReferenceListViewHolder
import app.content.ReferenceListItem as ParameterItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class PagedListObserver<T>(
    private val multiSelect: Boolean,
    private val holder: ReferenceListViewHolder,
    private val input: Input
) : Observer<T> {

    override fun onChanged(parameterReferenceListResponse: T) {
        // Unchecked cast: T must be a PagedList of reference items, or this throws
        // ClassCastException.
        val pagedList = parameterReferenceListResponse as PagedList<ParameterItem>
        if (multiSelect) getMultiSelectAdapter(holder).submitData(
            pagedList, input
        ) else getSingleSelectAdapter(holder).submitListWithInput(pagedList, input)
        // The paging library's initial placeholder list leaves the UI state untouched. A real list
        // of size 0 hides the recycler and sets empty to true.
        if (pagedList !is InitialPagedList<*, *>) {
            holder.binding.allReferenceListRecycler.visibility = if (pagedList.size > 0) View.VISIBLE else View.GONE
            holder.binding.setEmpty(pagedList.size == 0)
            holder.binding.progressView.visibility = View.GONE
            holder.binding.setLoaded(true)
        }
    }
}
