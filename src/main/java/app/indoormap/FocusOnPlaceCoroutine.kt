package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import app.indoormap.domain.MapCamera

/**
 * Applies the camera with the given padding to the map
 */
private class FocusOnPlaceCoroutine(
    private val delegate: IndoorMapControllerDelegate,
    private val camera: MapCamera,
    private val padding: List<Double>
) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        // The padding argument replaces the camera's own padding on a copy, so the passed camera
        // is left as it was.
        delegate.sdkMapController.saveRoute(camera.copy(padding = padding))
    }
}
