/*
 * Wraps a view's Material BottomSheetBehavior and mirrors its state into a MutableStateFlow.
 * Construction creates the behavior, makes it draggable, requests Hidden, registers a callback,
 * and then pushes the behavior's current state through applyState. After that, state reaches the
 * flow by two routes: setState writes it directly, and the callback writes every change the
 * behavior reports, including user drags. lockSheet and unlockSheet switch the behavior's hideable
 * flag, which decides whether a later Hidden request is applied at all.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow

class BottomSheetStateController<BottomSheetView : View>(bottomSheetView: BottomSheetView) :
        BottomSheetControl {

    companion object

    private val behavior: BottomSheetBehavior<BottomSheetView>
    /**
     * The flow starts as Hidden. It is declared above the init block, so it is already set when
     * init calls applyState; moving init above this line would make getState return null there.
     */
    private val stateFlow: MutableStateFlow<BottomSheetState> = MutableStateFlow(BottomSheetState.Hidden)
    private var stateLocked = false

    private fun configureBehavior(
            behavior: BottomSheetBehavior<BottomSheetView>,
            context: Context
    ) {
        // Make the sheet draggable by default
        behavior.setDraggable(true)
        behavior.setState(BottomSheetState.Hidden.toBehaviorState())
    }

    /** Adds callback to observe the state from the user drag perspective */
    private fun addStateCallback(behavior: BottomSheetBehavior<BottomSheetView>, context: Context) {
        behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // The new state goes through fromBehaviorState, so a value outside its six
                        // mapped states throws here, inside the behavior's callback.
                        getState().value = BottomSheetState.fromBehaviorState(newState)
                    }
                }
        )
    }

    private fun applyState(state: BottomSheetState) {
        // While the behavior is not hideable, a Hidden request is dropped, and neither the
        // behavior nor the flow changes.
        if (state == BottomSheetState.Hidden && !behavior.isHideable) {
            return
        }
        behavior.setState(state.toBehaviorState())
        getState().value = state
    }

    init {
        behavior = createBehavior(bottomSheetView)
        // Sync with the current state of the behaviour
        applyState(BottomSheetState.fromBehaviorState(behavior.getState()))
    }

    private fun createBehavior(
            sheetView: BottomSheetView
    ): BottomSheetBehavior<BottomSheetView> {
        val behavior = BottomSheetBehavior.from(sheetView)
        val context = sheetView.context
        configureBehavior(behavior, context)
        addStateCallback(behavior, context)
        return behavior
    }

    private fun applyPeekHeight(height: Int) {
        // A height of 0 is ignored and the current peek height stays. Any other value, negative
        // included, is passed on with animation.
        if (height == 0) {
            return
        }
        behavior.setPeekHeight(height, true)
    }

    override fun setPeekHeight(height: Int) {
        applyPeekHeight(height)
    }

    override fun setDraggable(isDraggable: Boolean) {
        behavior.setDraggable(isDraggable)
    }

    override fun setState(state: BottomSheetState) {
        applyState(state)
    }

    override fun lockSheet() {
        stateLocked = true
        behavior.setHideable(true)
    }

    override fun unlockSheet() {
        stateLocked = false
        behavior.setHideable(false)
    }

    override fun getState(): MutableStateFlow<BottomSheetState> = stateFlow
}
