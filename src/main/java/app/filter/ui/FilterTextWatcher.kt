/*
 * Saves each edit of a filter input field through FilterAdapter.saveFilterValue; the before- and
 * on-change callbacks do nothing.
 */
package app.filter.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter

open class FilterTextWatcher(
    val context: Context,
    val cellFilter: CellFilter,
    private val filterPosition: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Position 0 passes the text as the first value with an empty second; any other position
        // passes an empty first value and the text as the second, so one watcher class serves both
        // ends of a range.
        if (filterPosition == 0) {
            FilterAdapter.saveFilterValue(
                cellFilter,
                editable.toString(),
                "",
                filterPosition,
                context
            )
        } else {
            FilterAdapter.saveFilterValue(
                cellFilter,
                "",
                editable.toString(),
                filterPosition,
                context
            )
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
