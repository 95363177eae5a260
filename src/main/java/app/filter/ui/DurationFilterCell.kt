/*
 * Binds a duration from/to layout to BaseFilterCell, judging validity with
 * DurationFilter.isDurationRangeValid. Unlike BoxFilterCell it does not override afterTextChanged,
 * so edits only trigger the inherited save and this class never calls refreshValidation itself.
 */
package app.filter.ui

import android.content.Context
import android.view.View
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import app.databinding.DurationFilterBinding

class DurationFilterCell(
    context: Context,
    cellFilter: DurationFilter,
    filterPosition: Int,
    private val binding: DurationFilterBinding
) : BaseFilterCell(context, cellFilter, filterPosition) {
    override fun getFromDurationLabelBase(): TextView = binding.fromDurationLabel
    override fun getHorizontalSeparatorBase(): View = binding.horizontalSeparator
    override fun getTitleViewBase(): TextView = binding.title
    override fun getToDurationLabelBase(): TextView = binding.toDurationLabel
    override fun isValueValidBase() = (cellFilter as DurationFilter).isDurationRangeValid()
    /**
     * The input getters return the narrower TextView type, which still satisfies the View return
     * type of the base class.
     */
    override fun getFromDurationViewBase(): TextView = binding.fromValue
    override fun getToDurationViewBase(): TextView = binding.toValue
}
