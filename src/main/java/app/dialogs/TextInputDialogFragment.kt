package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.ParameterViewModel

/**
 * Asks for the text of the parameter screen's pending input. OK stores the text as the pending
 * value and saves it; cancel leaves the input as it was.
 */
class TextInputDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "TextInputDialogFragment"
        private const val ARG_TITLE = "title"
        private const val ARG_VALUE = "value"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String?, value: String?) {
            TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_VALUE, value)
                }
            }.show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(requireContext())
        if (savedInstanceState == null) {
            editText.setText(arguments?.getString(ARG_VALUE))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_TITLE))
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // The activity created the view model before it opened this dialog, so the
                // provider hands back that same instance.
                val viewModel = ViewModelProvider(requireActivity())[ParameterViewModel::class.java]
                viewModel.putPendingValue(editText.text.toString())
                viewModel.saveAndClosePendingInput()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
