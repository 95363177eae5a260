package app.bottomsheet

import android.view.View

/**
 * Builds a [BottomSheetControl] for a bottom sheet view.
 */
interface BottomSheetManagerProvider {
    fun <BottomSheetView : View> create(bottomSheetView: BottomSheetView): BottomSheetControl
}
