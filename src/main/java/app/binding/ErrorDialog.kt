/*
 * Shows one error message in a DialogFragment. newInstance stores the text in the fragment's
 * arguments under a private key, and onCreateDialog reads it back when the dialog is built. A
 * fragment recreated from its arguments therefore still shows the same message, and a null
 * description gives a dialog with no message.
 */
package app.binding

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zennetec.requestor.mam.intune.R

/**
 * A dialog that shows one error description, with an OK button that closes it.
 */
class ErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_DESCRIPTION))
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        private const val ARG_DESCRIPTION = "errorDescription"

        @JvmStatic
        fun newInstance(errorDescription: String?): ErrorDialog =
            ErrorDialog().apply { arguments = bundleOf(ARG_DESCRIPTION to errorDescription) }

        @JvmStatic
        fun tag(): String = ErrorDialog::class.java.simpleName
    }
}
