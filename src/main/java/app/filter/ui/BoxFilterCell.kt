/*
 * Binds a numeric min/max box filter layout to BaseFilterCell and re-checks validity after every
 * edit, using BoxFilter.isBoxRangeValid as the test.
 */
package app.filter.ui

import android.content.Context
import android.text.Editable
import android.view.View
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import app.databinding.BoxFilterBinding

class BoxFilterCell(
    context: Context,
    cellFilter: BoxFilter,
    filterPosition: Int,
    private val binding: BoxFilterBinding
) : BaseFilterCell(context, cellFilter, filterPosition) {
    override fun getFromDurationLabelBase(): TextView = binding.fromDateTextView
    override fun getHorizontalSeparatorBase(): View = binding.horizontalSeparator
    override fun getTitleViewBase(): TextView = binding.title
    override fun getToDurationLabelBase(): TextView = binding.toDateTextView
    override fun isValueValidBase() = (cellFilter as BoxFilter).isBoxRangeValid()
    override fun getFromDurationViewBase(): View = binding.searchBoxMin
    override fun getToDurationViewBase(): View = binding.searchBoxMax

    override fun afterTextChanged(editable: Editable?) {
        // super runs first, so the inherited save of the typed text happens before the border,
        // colours and announcement are refreshed.
        super.afterTextChanged(editable)
        refreshValidation()
    }
}
