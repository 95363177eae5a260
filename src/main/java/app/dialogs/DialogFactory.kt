package app.dialogs

import android.content.DialogInterface

/**
 * An alert showing a message with one button that closes it.
 */
class DialogFactory : BaseDialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Called once the dialog is gone, whichever way it was closed.
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun create(message: String, buttonText: String): DialogFactory {
            return DialogFactory().apply {
                setupDialog(null, message, buttonText, null, 0)
            }
        }
    }
}
