package app.parameter

import android.text.TextWatcher

/**
 * A TextWatcher for parameter rows, which only act once the text has changed.
 */
interface ParameterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
