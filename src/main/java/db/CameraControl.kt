/*
 * Declares what a caller can read and drive on a ready map. Two SharedFlow streams push long-press
 * and camera events to any number of collectors, and three mutable flags switch the compass, logo
 * and attribution. The methods read or move the camera, toggle gestures, set padding and load a
 * style.
 */
package db

import app.badge.MapFeatureLookup
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.flow.SharedFlow

/**
 * The ready map of a [MapViewHost]: its camera, style, gestures, ornaments and events.
 */
interface CameraControl {
    val longPressEvents: SharedFlow<LongPressEvent>
    val cameraEvents: SharedFlow<CameraEvent>
    val visibleBounds: LatLngBounds

    var isCompassEnabled: Boolean
    var isLogoEnabled: Boolean
    var isAttributionEnabled: Boolean

    fun getCameraPosition(): CameraPosition
    fun zoomInAt(viewLocation: Float, setLocation: Float): MapFeatureLookup.ClickItem
    fun zoomInAtLocation(latLng: LatLng): MapFeatureLookup.ClickItem
    fun setScrollEnabled(enabled: Boolean)
    fun setZoomEnabled(enabled: Boolean)
    fun setRotateEnabled(enabled: Boolean)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun getMapStyle(): Style?
    fun setCameraPosition(value: CameraPosition)
    fun moveCamera(cameraUpdate: CameraUpdate, duration: Int?)
    /**
     * Both the URL and the listener are nullable, and the listener is handed a Style that may
     * itself be null.
     */
    fun loadStyle(url: String?, listener: ((Style?) -> Unit)?)
    fun getCameraForPath(path: List<Point>, minZoom: Double): CameraPosition?
    fun getAttributions(): List<String>
}
