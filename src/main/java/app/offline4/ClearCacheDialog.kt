/*
 * Shows a cancelable confirmation dialog whose positive button asks the controlling fragment to
 * clear the cache.
 */
package app.offline4

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennetec.requestor.mam.intune.R

class ClearCacheDialog(
    controller: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
) : RetainedDialogFragment() {

    /**
     * Throws ClassCastException at construction if the fragment does not implement
     * DialogCallbacks.
     */
    private val callbacks = controller as RetainedDialogFragment.DialogCallbacks

    init {
        setupDialog(title, message, positiveText, negativeText, R.style.SyncDialogs_cancelable)
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        callbacks.clearCache()
    }
}
