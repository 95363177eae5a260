package app.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [BottomSheetBehavior.BottomSheetCallback] that abstracts the onSlide and prevents having to override
 * [onStateChanged].
 */
abstract class BottomSheetSlideListener : BottomSheetBehavior.BottomSheetCallback() {

    /** Called when the BottomSheet position changes. */
    abstract fun onSlide(slideOffset: Float)

    /**
     * State changes are ignored here, so subclasses only ever receive slide offsets.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        //nothing
    }

    /**
     * The sheet view is dropped, so one listener cannot tell apart several sheets it is attached
     * to.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSlide(slideOffset)
    }

}
