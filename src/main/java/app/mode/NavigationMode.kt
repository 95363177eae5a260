/*
 * Models whether navigation is hidden or shown, with four shown states, and maps each CameraState
 * to exactly one mode.
 */
package app.mode

import app.camera.CameraState

sealed class NavigationMode {

    object Hidden : NavigationMode()

    /**
     * Callers can check `is Visible` to cover all four shown states at once.
     */
    sealed class Visible : NavigationMode() {
        object Expanded : Visible()
        object Collapsed : Visible()
        object Loading : Visible()
        object ErrorState : Visible()
    }

    companion object {
        /**
         * The when has no else branch, so adding a new CameraState value stops compilation until
         * it is mapped. Because the extension is declared in the companion, it must be imported or
         * called within that scope.
         */
        fun CameraState.fromModel(): NavigationMode = when (this) {
            CameraState.Hidden -> Hidden
            CameraState.Expanded -> Visible.Expanded
            CameraState.Collapsed -> Visible.Collapsed
            CameraState.Loading -> Visible.Loading
            CameraState.ErrorState -> Visible.ErrorState
        }
    }
}
