/*
 * Keeps a two-field range filter cell's look in step with whether its current range is valid.
 * Subclasses supply the title, the two labels, the two input views, the separator and the validity
 * test. refreshValidation reads validity once and passes that single result to the border,
 * text-colour and announcement steps, so all three always agree. Saving typed text comes from
 * FilterTextWatcher, which this class extends.
 */
package app.filter.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AccessibilityUtil
import app.util.getColorCompat
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter

abstract class BaseFilterCell(
    context: Context,
    cellFilter: CellFilter,
    filterPosition: Int
) :
    FilterTextWatcher(context, cellFilter, filterPosition) {
    abstract fun getFromDurationLabelBase(): TextView
    abstract fun getHorizontalSeparatorBase(): View
    abstract fun getTitleViewBase(): TextView
    abstract fun getToDurationLabelBase(): TextView
    abstract fun isValueValidBase(): Boolean
    abstract fun getFromDurationViewBase(): View
    abstract fun getToDurationViewBase(): View
    /**
     * The same border is applied to both input fields and the separator, so all three switch together.
     */
    private fun updateBackground(isValidValue: Boolean) {
        val drawable = if (isValidValue) {
            ContextCompat.getDrawable(context, R.drawable.textinputborder)
        } else {
            ContextCompat.getDrawable(context, R.drawable.text_input_error_border)
        }
        getFromDurationViewBase().background = drawable
        // Each view gets its own Drawable built from the shared constant state, because one
        // Drawable instance holds a single set of bounds and callback and cannot back three views
        // at once.
        getToDurationViewBase().background = drawable?.constantState?.newDrawable()
        getHorizontalSeparatorBase().background = drawable?.constantState?.newDrawable()
    }

    private fun updateTextColor(isValidValue: Boolean) {
        val textColor: Int = if (isValidValue) {
            context.getColorCompat(R.color.row_filter_item_title_color)
        } else {
            context.getColorCompat(com.zennetec.nowchat.R.color.alert_fail_border)
        }
        getTitleViewBase().setTextColor(textColor)
        getFromDurationLabelBase().setTextColor(textColor)
        getToDurationLabelBase().setTextColor(textColor)
    }

    private fun showError(isValidValue: Boolean) {
        // The error is announced only for an invalid range and only while accessibility is on;
        // otherwise the red border and colours are the only signal.
        if (!isValidValue && AccessibilityUtil.Helper.isAccessibilityEnabled(context)) {
            // Precondition: context must be an Activity, or this cast throws; the snackbar
            // attaches to the activity's content root.
            val v = (context as Activity).findViewById<View>(android.R.id.content)
            // The message is filled with the title text and both label texts, each label wrapped
            // in double quotes.
            SnackbarAlerts.createErrorAlert(context.getString(
                R.string.accessibility_be_filter_not_correct_values,
                getTitleViewBase().text,
                "\"${getFromDurationLabelBase().text}\"",
                "\"${getToDurationLabelBase().text}\""
            ))
                .show(v)
        }
    }

    fun refreshValidation() {
        val isValidValue = isValueValidBase()
        updateBackground(isValidValue)
        updateTextColor(isValidValue)
        showError(isValidValue)
    }
}
