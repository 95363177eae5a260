/*
 * Closed set of camera events that CameraController emits on its cameraEvents flow.
 */
package db

sealed class CameraEvent {
    object MoveStartedEvent : CameraEvent()
    object GestureEvent : CameraEvent()
    object ApiAnimationEvent : CameraEvent()
    object DeveloperAnimationEvent : CameraEvent()
    object IdleEvent : CameraEvent()
}
