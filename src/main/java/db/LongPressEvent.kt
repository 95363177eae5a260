/*
 * Carries the map coordinate of a long press emitted by CameraController.
 */
package db

import com.mapbox.mapboxsdk.geometry.LatLng

class LongPressEvent(
    val latLng: LatLng
)
