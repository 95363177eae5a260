/*
 * Observer that sends each PagedList to the holder's multi-select or single-select adapter and
 * marks the binding loaded. The first delivery always clears the empty flag, even for an empty
 * list. From the second delivery on, the flag follows isEmpty.
 */
package app.parameter

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.parameter.ParameterViewHolder.ReferenceListViewHolder
import app.content.ReferenceListItem as ParameterItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ReferenceListObserver(
    private val multiSelect: Boolean,
    private val holder: ReferenceListViewHolder,
    private val input: Input
) : Observer<PagedList<ParameterItem>> {

    /**
     * Set to true on the first onChanged and never reset, so each observer instance skips the
     * empty check only once.
     */
    private var initialized: Boolean = false

    override fun onChanged(parameterReferenceListResponse: PagedList<ParameterItem>) {
        if (multiSelect) getMultiSelectAdapter(holder).submitData(
            parameterReferenceListResponse,
            input
        ) else getSingleSelectAdapter(holder).submitListWithInput(parameterReferenceListResponse, input)

        holder.binding.setLoaded(true)

        if (!initialized) {
            initialized = true
            holder.binding.setEmpty(false)
        } else {
            holder.binding.setEmpty(parameterReferenceListResponse.isEmpty())
        }
    }
}
