/*
 * Sets the search field's end padding from the number of trailing icons, 0, 1 or 2, leaving its
 * start, top and bottom padding unchanged.
 */
package app.globalsearch

import android.content.Context
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.EditText
import timber.log.Timber

class SearchEditTextPadder {

    fun dynamicallySetSearchEditTextEndPadding(
        context: Context,
        clearButtonPresent: Boolean,
        microphonePresent: Boolean,
        searchView: EditText
    ) {
        // For example, a clear button with no microphone counts 1 and uses the single-icon
        // dimension. Both icons count 2 and use the wider end padding.
        val iconCount = (if (clearButtonPresent) 1 else 0) + if (microphonePresent) 1 else 0
        val paddingDimension = when (iconCount) {
            0 -> context.resources.getDimension(R.dimen.margin_1x).toInt()
            1 -> context.resources.getDimension(R.dimen.global_search_single_icon_padding)
                .toInt()
            2 -> context.resources.getDimension(R.dimen.global_search_edit_text_end_padding)
                .toInt()
            else -> {
                Timber.e("3 or more search icons, dynamicallySetSearchEditTextEndPadding() must be updated")
                0
            }
        }

        // The relative form puts the padding on the trailing edge in both left-to-right and
        // right-to-left layouts.
        searchView.setPaddingRelative(
            searchView.paddingStart,
            searchView.paddingTop,
            paddingDimension,
            searchView.paddingBottom
        )
    }
}
