package app.custommap

import app.bottomsheet.BottomSheetState

/**
 * Told each state the custom map's bottom sheet settles in.
 */
interface BottomSheetCallback {
    fun onResult(state: BottomSheetState)
}
