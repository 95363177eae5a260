package app.stringmodal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ParameterViewModel

/**
 * The string modal of the parameter screen: edits the text of the view model's pending input.
 * The value is kept in the input value map; ParameterViewModel saves it when the modal closes.
 */
class StringModalFragment : Fragment() {

    companion object {
        fun create(): StringModalFragment = StringModalFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity created the view model with its factory; this modal shares that instance.
        val viewModel = ViewModelProvider(requireActivity()).get(ParameterViewModel::class.java)
        val input = viewModel.pendingInput
        val editText = EditText(inflater.context)
        if (input != null) {
            editText.setText(viewModel.getInputValueMap()[input.name]?.toString() ?: viewModel.getInputValue(input)?.toString())
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.getInputValueMap()[input.name] = s?.toString()
                }
            })
        }
        return editText
    }
}
