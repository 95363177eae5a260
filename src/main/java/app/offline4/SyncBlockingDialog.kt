/*
 * Shows a single-button dialog that cannot be cancelled. Its only button tells the controlling
 * fragment that the dialog was dismissed.
 */
package app.offline4

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennetec.nowchat.R

class SyncBlockingDialog(
    controller: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
) : RetainedDialogFragment() {

    /**
     * Throws ClassCastException if the fragment does not implement DialogCallbacks.
     */
    private val callbacks = controller as RetainedDialogFragment.DialogCallbacks

    init {
        setupDialog(title, message, positiveText, null, R.style.SyncDialogs_Basic)
        // Back press or an outside tap cannot close it.
        setCancelable(false)
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        callbacks.onDialogDismissed()
    }
}
