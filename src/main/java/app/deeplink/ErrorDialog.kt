/*
 * Base class for deep link error dialogs. It builds an AlertDialog from text and listener
 * properties that subclasses override, and reports the outcome as a fragment result.
 * onCreateDialog puts ON_CANCELLED in resultBundle before the dialog is built. A subclass's click
 * listeners can then overwrite entries in that bundle, and onDismiss posts it under
 * DEEP_LINK_ERROR_REQUEST_KEY to the activity's support fragment manager.
 */
package app.deeplink

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.deeplink.ErrorDialogRouter.Companion.DEEP_LINK_ERROR_REQUEST_KEY
import app.deeplink.ErrorDialogRouter.Companion.ERROR_RESULT_KEY
import app.deeplink.ErrorDialogRouter.ErrorResult.ON_CANCELLED

/**
 * An error dialog specific to handling an error for deep linking operations
 */
abstract class ErrorDialog: DialogFragment() {
    /**
     * Created in onCreateDialog, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultBundle: Bundle

    open val title: CharSequence? get() = null
    open val message: CharSequence? get() = null
    open val positiveButtonText: CharSequence? get() = null
    open val positiveClickListener: DialogInterface.OnClickListener? get() = null
    open val negativeButtonText: CharSequence? get() = null
    open val negativeClickListener: DialogInterface.OnClickListener? get() = null
    open val neutralButtonText: CharSequence? get() = null
    open val neutralClickListener: DialogInterface.OnClickListener? get() = null

    /**
     * Each part is added only when its text is non-null. A button that has text but a null
     * listener still shows, and it only dismisses the dialog.
     */
    open fun buildDialog(): AlertDialog.Builder {
        return AlertDialog.Builder(requireContext()).apply {
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }
            positiveButtonText?.let { setPositiveButton(it, positiveClickListener) }
            negativeButtonText?.let { setNegativeButton(it, negativeClickListener) }
            neutralButtonText?.let { setNeutralButton(it, neutralClickListener) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        resultBundle = bundleOf(
            ERROR_RESULT_KEY to ON_CANCELLED.name
        )
        return buildDialog().create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If the fragment is not attached to an activity, no result is sent.
        activity?.supportFragmentManager?.setFragmentResult(DEEP_LINK_ERROR_REQUEST_KEY, resultBundle)
        super.onDismiss(dialog)
    }
}
