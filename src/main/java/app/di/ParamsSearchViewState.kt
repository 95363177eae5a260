/*
 * Switches the reference-list search view between active and idle modes. Active mode shows a
 * back-arrow logo, focuses the text field, shows the cursor and opens the keyboard. Idle mode
 * shows the search icon, hides the clear button, clears focus and hides the keyboard.
 */
package app.di

import android.view.View
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView
import com.zennetec.requestor.mam.intune.R

fun ParamsSearchView.setSearchMode(value: Boolean) {
    if (value) {
        setVersionMargins(5001)
        // Null or empty text counts as length 0, so the clear button appears only when the field
        // already has text.
        clearImageView.visibility = if ((searchEditText.text?.length ?: 0) > 0) View.VISIBLE else View.GONE
        setLogoIcon(R.drawable.ic_back_arrow)
        // With no context, the descriptions become null instead of resource strings.
        logoView.contentDescription = context?.getString(R.string.parameter_reference_list_search_back_button_content_description)
        clearImageView.contentDescription = context?.getString(R.string.parameter_reference_list_search_clear_button_content_description)
        searchEditText.requestFocus()
        searchEditText.isCursorVisible = true
        showKeyboard()
    } else {
        setVersionMargins(5002)
        clearImageView.visibility = View.GONE
        setLogoIcon(R.drawable.ic_search)
        logoView.contentDescription = context?.getString(R.string.parameter_reference_list_search_search_button_content_description)
        // The clear button gets the same description in both modes, even though it is hidden here.
        clearImageView.contentDescription = context?.getString(R.string.parameter_reference_list_search_clear_button_content_description)
        searchEditText.clearFocus()
        hideKeyboard()
    }
}
