package app.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Mirrors the six BottomSheetBehavior states, so the two conversions below are exact inverses for
 * every state.
 */
sealed class BottomSheetState {
    // Shows a partially expanded state
    object HalfExpanded : BottomSheetState()

    // Shows the collapsed state
    object Collapsed : BottomSheetState()

    // Shows the expanded state
    object Expanded : BottomSheetState()

    // This state is not visible
    object Hidden : BottomSheetState()

    // This state is used as a transient state while the user is dragging the sheet.
    object Dragging : BottomSheetState()

    // This state is used as a transient state while the sheet is settling to its resting position.
    object Settling : BottomSheetState()

    // Convert local state value to BottomSheetBehavior.State value
    fun toBehaviorState(): Int {
        /**
         * The when is exhaustive over the sealed class, so a new state will not compile until it
         * is mapped here.
         */
        return when (this) {
            HalfExpanded -> BottomSheetBehavior.STATE_HALF_EXPANDED
            Collapsed -> BottomSheetBehavior.STATE_COLLAPSED
            Expanded -> BottomSheetBehavior.STATE_EXPANDED
            Hidden -> BottomSheetBehavior.STATE_HIDDEN
            Dragging -> BottomSheetBehavior.STATE_DRAGGING
            Settling -> BottomSheetBehavior.STATE_SETTLING
        }
    }

    /**
     * Any other int throws IllegalArgumentException, so every behavior state that can reach this
     * code must have a branch here.
     */
    companion object {
        // Convert BottomSheetBehavior.State value to local value
        fun fromBehaviorState(state: Int): BottomSheetState =
                when (state) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> HalfExpanded
                    BottomSheetBehavior.STATE_COLLAPSED -> Collapsed
                    BottomSheetBehavior.STATE_EXPANDED -> Expanded
                    BottomSheetBehavior.STATE_HIDDEN -> Hidden
                    BottomSheetBehavior.STATE_DRAGGING -> Dragging
                    BottomSheetBehavior.STATE_SETTLING -> Settling
                    else ->
                            throw IllegalArgumentException(
                                    "Unsupported state when converting from BottomSheetBehavior.State to local BottomSheetState"
                            )
                }
    }
}
