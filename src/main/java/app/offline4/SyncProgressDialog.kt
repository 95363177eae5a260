/*
 * Shows an indeterminate progress dialog that cannot be cancelled while changes upload. It closes
 * on the first sync result and hands that result to the controller, which shows the outcome in the
 * given activity.
 */
package app.offline4

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zennetec.requestor.mam.intune.R

class SyncProgressDialog(
    private val syncController: RetainedDialogFragment.DialogCallbacks,
    private val appCompatActivity: AppCompatActivity,
) : RetainedDialogFragment() {

    init {
        setupDialog(
            appCompatActivity.getString(R.string.syncing_changes),
            appCompatActivity.getString(R.string.uploading_changes),
            null,
            null,
            com.zennetec.nowchat.R.style.SyncDialogs_Basic,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes with the fragment's lifecycle. Every emission dismisses the dialog, and result
        // types not listed below only dismiss it.
        syncController.resultStream.observe(this) { result ->
            dismiss()
            val type = result.type
            when {
                // ERROR and REQUEST_FAILED share a path: both show the result.
                type == ActionResult.ResultType.ERROR ||
                    type == ActionResult.ResultType.REQUEST_FAILED ->
                    syncController.showResult(appCompatActivity, result)
                type == ActionResult.ResultType.ALERT ->
                    syncController.showAlerts(appCompatActivity, result.alerts)
                type == ActionResult.ResultType.SUCCESS ->
                    syncController.showLoading(appCompatActivity)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments the title and message read from an empty Bundle are null.
        val args = arguments ?: Bundle()
        return ProgressDialog.show(requireContext(), args.getString("TITLE"), args.getString("MESSAGE")).apply {
            // Blocks both back-press and outside-tap dismissal, so only a result closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            isIndeterminate = true
        }
    }
}
