package app.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [BottomSheetBehavior.BottomSheetCallback] that abstracts the onStateChanged and prevents having to override
 * [onSlide].
 */
abstract class BottomSheetStateListener : BottomSheetBehavior.BottomSheetCallback() {
    /** Called when the BottomSheet state changes. */
    abstract fun onStateChanged(newState: Int)

    /**
     * The sheet view is dropped, so one listener cannot tell apart several sheets it is attached
     * to.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        onStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        //nothing
    }

}
