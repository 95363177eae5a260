/*
 * Shows a two-button error dialog. Positive asks the controller to enable offline mode, and
 * negative reports cancellation.
 */
package app.offline4

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennetec.nowchat.R

class SyncErrorDialog(
    controller: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
) : RetainedDialogFragment() {

    /**
     * Throws ClassCastException if the fragment does not implement DialogCallbacks.
     */
    private val callbacks = controller as RetainedDialogFragment.DialogCallbacks

    init {
        setupDialog(title, message, positiveText, negativeText, R.style.SyncDialogs_Basic)
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        callbacks.onCancel()
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        callbacks.setOfflineEnabled(true)
    }
}
