package mapevents

/**
 * Camera movement of the map: the camera is idle, or moving because a move started, a gesture, a
 * developer animation or an API animation drives it.
 */
sealed class CameraState {
    object Idle : CameraState()

    sealed class Moving : CameraState() {
        object Started : Moving()

        object Gesture : Moving()

        object DeveloperAnimation : Moving()

        object ApiAnimation : Moving()
    }
}
