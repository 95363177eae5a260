package app.camera

/**
 * The state of the navigation panel that [app.mode.NavigationMode] is built from.
 */
sealed class CameraState {
    object Hidden : CameraState()
    object Expanded : CameraState()
    object Collapsed : CameraState()
    object Loading : CameraState()
    object ErrorState : CameraState()
}
