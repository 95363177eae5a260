package app.errors

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.environments.StackTraceActivity
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.requestor.mam.intune.R
import javax.inject.Inject

/**
 * Shows a DetailedError: its summary in a snackbar on the given view and, when it has additional
 * details, an action that opens them in a dialog; an error that carries its stack trace (the
 * sign-in and registration errors) offers it there, on the stack trace screen.
 */
class DetailedErrorHandler @Inject constructor() {

    fun showDetailedError(error: DetailedError, view: View, fragmentManager: FragmentManager) {
        val resources = view.resources
        val snackbar = Snackbar.make(view, error.getSummary(resources), Snackbar.LENGTH_LONG)
        if (error.hasAdditionalDetails) {
            snackbar.setAction(R.string.debug_drawer_transaction_detail_legend_more_details_label) {
                AlertDialog.Builder(view.context)
                    .setTitle(error.detailTitle)
                    .setMessage(error.getFullMessage(resources))
                    .setPositiveButton(R.string.ok, null)
                    .apply {
                        error.stackTrace?.let { trace ->
                            setNeutralButton(R.string.stack_trace_activity_title) { _, _ -> StackTraceActivity.launch(view.context, trace) }
                        }
                    }
                    .show()
            }
        }
        snackbar.show()
    }
}
