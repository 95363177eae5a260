/*
 * Wraps a MapboxMap. Construction registers map listeners that turn camera and long-press
 * callbacks into events on two shared flows. UI toggles, gesture switches, padding, style loading
 * and camera moves are forwarded straight to the map, and reads go to the map each time, so no
 * camera state is cached here. The gesture flags only keep the last value passed to their setters.
 * getCameraForPath is the one piece of real logic: it grows a line along the path for as long as
 * the fitted zoom stays above a floor.
 */
package db

import app.badge.MapFeatureLookup
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class CameraController(
    private val _mapLibreMap: MapboxMap,
) : CameraControl {

    /**
     * Replay is zero, so only active collectors see an event. tryEmit never suspends, and with one
     * spare slot an event is dropped when a collector has not yet taken the previous one.
     */
    private val _longPressEvents = MutableSharedFlow<LongPressEvent>(extraBufferCapacity = 1)
    private val _cameraEvents = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 1)

    override val longPressEvents: SharedFlow<LongPressEvent>
        get() = _longPressEvents
    override val cameraEvents: SharedFlow<CameraEvent>
        get() = _cameraEvents

    private var scrollEnabled = true
    private var zoomEnabled = true
    private var rotateEnabled = true

    /**
     * Pure pass-through to uiSettings; this class stores nothing for the compass, logo or
     * attribution flags.
     */
    override var isCompassEnabled: Boolean
        get() = _mapLibreMap.uiSettings.isCompassEnabled
        set(value) {
            _mapLibreMap.uiSettings.isCompassEnabled = value
        }

    override var isLogoEnabled: Boolean
        get() = _mapLibreMap.uiSettings.isLogoEnabled
        set(value) {
            _mapLibreMap.uiSettings.isLogoEnabled = value
        }

    override var isAttributionEnabled: Boolean
        get() = _mapLibreMap.uiSettings.isAttributionEnabled
        set(value) {
            _mapLibreMap.uiSettings.isAttributionEnabled = value
        }

    init {
        // The plain move listener drives MoveStartedEvent, while the move-started listener, which
        // supplies a reason code, drives the gesture and animation events.
        _mapLibreMap.addOnCameraMoveListener(this::onCameraMoveStarted)
        _mapLibreMap.addOnCameraMoveStartedListener(this::onCameraMoveReason)
        _mapLibreMap.addOnCameraIdleListener(this::onCameraIdle)
        _mapLibreMap.addOnMapLongClickListener(this::onLongClick)
    }

    private fun onCameraMoveStarted() {
        _cameraEvents.tryEmit(CameraEvent.MoveStartedEvent)
    }

    private fun onCameraMoveReason(reason: Int) {
        // Reason codes other than 1, 2 and 3 emit nothing.
        when (reason) {
            1 -> _cameraEvents.tryEmit(
                CameraEvent.GestureEvent
            )
            2 -> _cameraEvents.tryEmit(
                CameraEvent.DeveloperAnimationEvent
            )
            3 -> _cameraEvents.tryEmit(
                CameraEvent.ApiAnimationEvent
            )
        }
    }

    private fun onCameraIdle() {
        _cameraEvents.tryEmit(CameraEvent.IdleEvent)
    }

    private fun onLongClick(latLng: LatLng): Boolean {
        _longPressEvents.tryEmit(LongPressEvent(latLng))
        // Returning false leaves the long click unconsumed, so other long-click listeners on the
        // map still receive it.
        return false
    }

    override fun getCameraPosition(): CameraPosition = _mapLibreMap.cameraPosition
    /**
     * Delegates to the clickAtScreen extension from MapFeatureLookup with the two floats unchanged
     * and returns its ClickItem.
     */
    override fun zoomInAt(viewLocation: Float, setLocation: Float): MapFeatureLookup.ClickItem {
        return with(MapFeatureLookup) { _mapLibreMap.clickAtScreen(viewLocation, setLocation) }
    }

    override fun setScrollEnabled(enabled: Boolean) {
        _mapLibreMap.uiSettings.isScrollGesturesEnabled = enabled
        scrollEnabled = enabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        _mapLibreMap.setPadding(left, top, right, bottom)
        // The compass margins get the same four values as the map padding.
        _mapLibreMap.uiSettings.setCompassMargins(left, top, right, bottom)
    }

    override fun zoomInAtLocation(latLng: LatLng): MapFeatureLookup.ClickItem {
        return with(MapFeatureLookup) { _mapLibreMap.clickAtLatLng(latLng) }
    }

    override fun getMapStyle(): Style? {
        return _mapLibreMap.style
    }

    override fun setZoomEnabled(enabled: Boolean) {
        _mapLibreMap.uiSettings.isZoomGesturesEnabled = enabled
        zoomEnabled = enabled
    }

    override fun setCameraPosition(value: CameraPosition) {
        _mapLibreMap.cameraPosition = value
    }

    override fun moveCamera(cameraUpdate: CameraUpdate, duration: Int?) {
        // Both branches animate; with a null duration the map's default animation length applies.
        if (duration != null)
            _mapLibreMap.animateCamera(cameraUpdate, duration)
        else
            _mapLibreMap.animateCamera(cameraUpdate)
    }

    override fun loadStyle(url: String?, listener: ((Style?) -> Unit)?) {
        // A null url does nothing, and the listener is never called.
        if (url != null) {
            if (listener != null) {
                // With a listener, the string is handed to Style.Builder().fromJson and the
                // listener receives the style once setStyle reports it loaded; without one it goes
                // to setStyle(String) as is.
                _mapLibreMap.setStyle(
                    Style.Builder().fromJson(url)
                ) { style ->
                    listener.invoke(style)
                }
            } else {
                _mapLibreMap.setStyle(url)
            }
        }
    }

    override val visibleBounds: LatLngBounds
        get() = _mapLibreMap.projection.visibleRegion.latLngBounds

    override fun getCameraForPath(path: List<Point>, minZoom: Double): CameraPosition? {
        // An empty path yields null, and so does any failed fit further down.
        val firstPoint = path.firstOrNull() ?: return null
        val currentPoint = mutableListOf(firstPoint)
        // Index of the next path point to add to the fitted line
        var pathIndex = 1
        val padding = intArrayOf(80, 80, 80, 80)
        // Fits the first point alone, keeping the current bearing and tilt so that only target and
        // zoom are chosen.
        var bestFit = _mapLibreMap.getCameraForGeometry(
            firstPoint,
            padding,
            _mapLibreMap.cameraPosition.bearing,
            _mapLibreMap.cameraPosition.tilt
        )
            ?: return null
        var subPath = bestFit
        // Each pass saves the last fit that stayed above minZoom, then refits with one more point.
        // For example, with minZoom 10, if fitting points 1 and 2 gives zoom 12 and adding point 3
        // gives 9, the loop stops with bestFit covering points 1 and 2.
        while (subPath.zoom > minZoom && pathIndex < path.size) {
            bestFit = subPath
            currentPoint.add(
                path[pathIndex++]
            )
            subPath =
                _mapLibreMap.getCameraForGeometry(
                    LineString.fromLngLats(currentPoint),
                    padding,
                    _mapLibreMap.cameraPosition.bearing,
                    _mapLibreMap.cameraPosition.tilt
                )
                    ?: return null
        }
        // When the whole path fits above minZoom, the full fit is returned. Otherwise the last fit
        // above the floor is returned. If the first point's own fit is already at or below
        // minZoom, that fit comes back, because bestFit and subPath are then the same.
        return if (subPath.zoom > minZoom) subPath else bestFit
    }

    override fun getAttributions(): List<String> {
        // One entry per source of the current style; an empty list when no style is set.
        return _mapLibreMap.style?.sources?.map { it.attribution } ?: listOf()
    }

    override fun setRotateEnabled(enabled: Boolean) {
        _mapLibreMap.uiSettings.isRotateGesturesEnabled = enabled
        rotateEnabled = enabled
    }
}
