package app.bottomsheet

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives one bottom sheet and reports its state.
 */
interface BottomSheetControl {
    fun setPeekHeight(height: Int)
    fun setDraggable(isDraggable: Boolean)
    fun setState(state: BottomSheetState)
    fun lockSheet()
    fun unlockSheet()
    fun getState(): MutableStateFlow<BottomSheetState>
}
