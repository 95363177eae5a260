package app.di

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView

/**
 * In search mode the search field takes the focus and the keyboard shows; leaving it clears the
 * focus and hides the keyboard (the query stays).
 */
fun ParamsSearchView.setSearchMode(searchMode: Boolean) {
    if (searchMode) {
        searchEditText.requestFocus()
        showKeyboard()
    } else {
        resetSearchMode()
    }
}
