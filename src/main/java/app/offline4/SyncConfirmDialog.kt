/*
 * Shows a two-button confirmation dialog. Positive calls onRetry, and negative takes no action.
 */
package app.offline4

import android.content.DialogInterface

import com.zennetec.nowchat.R

class SyncConfirmDialog(
    controller: RetainedDialogFragment.DialogCallbacks,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
) : RetainedDialogFragment() {

    /**
     * The callbacks are taken as a typed parameter, so unlike the sibling dialogs no cast is
     * needed.
     */
    private val callbacks: RetainedDialogFragment.DialogCallbacks = controller

    init {
        setupDialog(title, message, positiveText, negativeText, R.style.SyncDialogs_Basic)
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        callbacks.onRetry()
    }

    /**
     * Declining leaves the callbacks untouched.
     */
    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        // no-op
    }
}
