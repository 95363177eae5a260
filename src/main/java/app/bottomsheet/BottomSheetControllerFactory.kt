/*
 * Supplies BottomSheetControl instances by wrapping any given View in a new
 * BottomSheetStateController on each call.
 */
package app.bottomsheet

import android.view.View

class BottomSheetControllerFactory : BottomSheetManagerProvider {
    override fun <BottomSheetView : View> create(
            bottomSheetView: BottomSheetView
    ): BottomSheetControl =
            BottomSheetStateController(
                    bottomSheetView = bottomSheetView,
            )
}
