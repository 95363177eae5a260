/*
 * Connects a MapLibreView to the presenter's callers and turns map events into shared flows.
 * loadStyle registers two listeners on the view. When the view hands back a CameraControl, the map
 * listener stores it, turns off the compass, logo and attribution, sets padding, jumps to the
 * starting camera and then loads the style JSON. After the style loads, a CampusLayerManager is
 * built, camera and long-press events are collected into the flows, and Idle is emitted. Until
 * then, camera calls, image additions and layer setters find a null controller or renderer and do
 * nothing.
 */
package app.campus.map

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.badge.BadgeBitmaps
import app.badge.MapFeatureLookup.ClickItem
import app.badge.TileUrlBuilder
import app.badge.ViewGuard
import app.indoormap.domain.HasSysId
import app.indoormap.domain.DrareVel
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapSegment
import app.map.annotation.DirectionMarker
import app.map.annotation.MapViewOptions
import app.map3.MapDimens
import app.map3.ZoomListener
import mapevents.CameraState
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Style
import com.zennetec.indoormap.data.model.IconEntity
import com.zennetec.indoormap.mapcore.MapLibreView
import db.CameraEvent
import db.LongPressEvent
import db.CameraControl
import geo.GeoRegion
import geo.MapLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.mapbox.mapboxsdk.attribution.AttributionParser

class IndoorMapViewPresenterImpl(
    private val context: Context,
    private val mapViewOptions: MapViewOptions,
    private val viewLifecycleOwner: LifecycleOwner,
    val mapCoreView: MapLibreView,
) : IndoorMapViewPresenter {

    /**
     * Assigned only in the map listener of loadStyle; while it is null, the camera, click and
     * image methods return early or return null.
     */
    private var mapController: CameraControl? = null
    /**
     * Built only once a style has loaded, so the layer setters below are ignored before that.
     */
    private var renderer: CampusLayerManager? = null
    private var compassListener: ZoomListener? = null
    /**
     * Filled by the style listener in loadStyle and read back through attributionList; null until
     * that listener runs.
     */
    private var attributions: List<DrareVel>? = null

    /**
     * replay = 1 means a collector that subscribes after loading finished still receives the last
     * Idle or Error; the extra buffer slot lets tryEmit succeed without suspending.
     */
    private val mapLoadStateFlow =
        MutableSharedFlow<MapLoadState>(replay = 1, extraBufferCapacity = 1)
    /**
     * Without replay, a collector sees only selections made after it subscribes; tryEmit fails and
     * drops the value when the one buffer slot is still held by a slow collector.
     */
    private val selectedFeatureFlow = MutableSharedFlow<
            ClickItem?
            >(extraBufferCapacity = 1)
    private val cameraChangesFlow =
        MutableSharedFlow<GeoRegion>(extraBufferCapacity = 1)
    private val cameraStateFlow =
        MutableSharedFlow<CameraState>(extraBufferCapacity = 1)

    fun setAttributions(attributions: List<DrareVel>?) {
        this.attributions = attributions
    }

    override fun mapLoadState(): SharedFlow<MapLoadState> =
        mapLoadStateFlow

    override fun selectedFeature(): SharedFlow<
            ClickItem?
            > = selectedFeatureFlow

    override fun cameraChanges(): SharedFlow<GeoRegion> = cameraChangesFlow

    override fun getCameraState(): SharedFlow<CameraState> = cameraStateFlow

    /**
     * Each icon is decoded, scaled to 30 by 30 pixels with filtering and added under its name;
     * icons that decodeIcon returns null for are skipped, and names already in the style are left
     * unchanged.
     */
    override fun addIcons(icons: List<IconEntity>) {
        icons.forEach { ei ->
            val name = ei.name
            val image = ei.image
            BadgeBitmaps
                .decodeIcon(image)
                ?.let { Bitmap.createScaledBitmap(it, 30, 30, true) }
                ?.let { addStyleImage(name, it) }
        }
    }

    /**
     * Unlike addStyleImage, this does not look for an existing image under the name before adding.
     */
    override fun addImage(bitmap: Bitmap, imageName: String) {
        if (ViewGuard.INSTANCE.shouldSkipUpdate(mapCoreView, mapController)) return
        mapController?.getMapStyle()?.addImage(imageName, bitmap)
    }

    /**
     * Path coordinates become GeoJSON points in longitude, latitude order; the returned camera
     * keeps the segment's floor, and the result is null when the controller is missing or
     * getCameraForPath gives null.
     */
    override fun cameraForSegment(
        mapSegment: MapSegment,
        paddingRatio: Double,
    ): MapCamera? =
        mapController?.getCameraForPath(
            mapSegment.path.map { coordinate: MapCoordinate ->
                Point.fromLngLat(coordinate.longitude, coordinate.latitude)
            },
            paddingRatio,
        )?.let {
            MapCamera(
                MapCoordinate(
                    it.target.latitude,
                    it.target.longitude,
                    mapSegment.floor,
                ),
                it.bearing,
                it.tilt,
                it.zoom,
                it.padding.toList()
            )
        }

    /**
     * Nothing is loaded here directly; the work runs when the view invokes the listeners passed to
     * setListeners.
     */
    override fun loadStyle(camera: MapCamera?, styleJsonString: String) {
        // Order matters: UI flags and padding are set first, then the initial camera, then the
        // style load, so the style opens at the requested position.
        val mapListener: (CameraControl?) -> Unit = { mapController: CameraControl? ->
                    this.mapController = mapController
                    this.mapController?.isCompassEnabled=false
                    this.mapController?.isLogoEnabled=false
                    this.mapController?.isAttributionEnabled=false
                    context.resources?.let { resources ->
                        resources.getDimension(MapDimens.ZOOM_BUTTON_MARGIN).toInt().let { margin ->
                            this.mapController?.setPadding(margin, margin, margin, margin)
                        }
                    }
                    applyCameraOverrides(
                        camera,
                        mapViewOptions.zoom,
                        mapViewOptions.bearing,
                        mapViewOptions.pitch,
                        mapViewOptions.padding,
                    )?.let {
                        // A duration of 0 is below one, so moveCamera sets the position directly
                        // instead of animating.
                        moveCamera(it, 0)
                    }
                    this@IndoorMapViewPresenterImpl.mapController?.loadStyle(
                        styleJsonString,
                    ) {
                        // The renderer and event collectors are set up before Idle is emitted, so
                        // collectors that react to Idle find the layer setters working.
                        it?.apply {
                            createRenderer(this)
                            configureMapLibreListeners()
                            updateCompassBearing()
                            mapLoadStateFlow.tryEmit(MapLoadState.Idle)
                        } ?: mapLoadStateFlow.tryEmit(MapLoadState.Error(Exception("Can't load Map Style")))
                    }
                }


        // Keeps only the attributions that have both a title and a url.
        val attributionListener = { list: List<String>? ->


            AttributionParser
                .Options(context)
                .withAttributionData(*list.orEmpty().toTypedArray())
                .withMapboxAttribution(true)
                .build()
                .getAttributions().mapNotNull { t ->
                    val title = t.getTitle();
                    // The parser is given the style's attribution strings, with a null list
                    // treated as empty, plus the Mapbox attribution.
                    val url = t.getUrl();
                    if (title != null && url != null)
                        DrareVel(title, url) else null
                }.let(::setAttributions)

        }

        // The style listener only collects attributions; map setup happens entirely in the map
        // listener.
        mapCoreView.setListeners(
            mapListener=mapListener,
            styleListener = attributionListener,
        )
    }

    /**
     * Line width and icon scale are density-independent values turned into pixels, e.g. 0.7 dp
     * becomes 1.4 px at density 2.0.
     */
    private fun createRenderer(style: Style) {
        renderer = CampusLayerManager(
            style = style,
            tilesUrlBuilder = TileUrlBuilder(
                instanceUrl = mapViewOptions.instanceUrl,
                viewTypeId = mapViewOptions.viewTypeId,
            ),
            lineWidth = dpToPx(0.7f).toFloat(),
            iconScale = dpToPx(0.3f).toFloat(),
            mainColor = mapViewOptions.mainColor,
        )
    }

    override fun setBarrier(fc: FeatureCollection) {
        renderer?.setBarrier(fc)
    }

    override fun setDisable(fc: FeatureCollection) {
        renderer?.setDisable(fc)
    }

    override fun setOverlay(fc: FeatureCollection) {
        renderer?.setOverlay(fc)
    }

    override fun setCampusPlaces(fc: FeatureCollection) {
        renderer?.setCampusPlaces(fc)
    }

    override fun setMarkers(fc: FeatureCollection) {
        renderer?.setMarkers(fc)
    }

    /**
     * The setters forward to differently named renderer methods: features go to building places,
     * updateFeatures to labels and setFeatureCollection to campuses and buildings.
     */
    override fun setFeatures(fc: FeatureCollection) {
        renderer?.setBuildingPlaces(fc)
    }

    override fun updateFeatures(fc: FeatureCollection) {
        renderer?.setLabels(fc)
    }

    override fun setFeatureCollection(featureCollection: FeatureCollection) {
        renderer?.setCampusesBuildings(featureCollection)
    }

    /**
     * Screen coordinates are passed to zoomInAt; null is returned when no controller is present.
     */
    override fun clickAt(
        x: Float,
        y: Float,
    ): ClickItem? = mapController?.zoomInAt(x, y)

    override fun addDirectionMarkers(
        directionMarkers: List<DirectionMarker>,
    ) {
        // Each marker gets a label bitmap showing the next floor's short title, enlarged when isUp
        // is true, stored under the marker key unless that key already exists.
        directionMarkers.forEach {  i ->
            val bitmap =
                BadgeBitmaps.createLabel(
                    context = context,
                    content = i.nextFloor.shortTitle,
                    isEnlarged = i.isUp,
                    mainColor = mapViewOptions.mainColor,
                )
            addStyleImage(
                key = i.key,
                bitmap = bitmap,
            )
        }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when that lifecycle ends; each
     * completed style load launches a fresh pair.
     */
    private fun configureMapLibreListeners() {
        viewScope().launch {
            mapController
                ?.cameraEvents
                ?.collect(MapStateCollector())
        }

        viewScope().launch {
            mapController?.longPressEvents?.collect(CameraPositionCollector())
        }
    }

    override fun attributionList(): List<DrareVel>? {
        return attributions
    }

    /**
     * zoomBy with a positive amount zooms in; null is passed for the duration argument.
     */
    override fun zoomIn(amount: Double) {
        mapController?.let {
            it.moveCamera(CameraUpdateFactory.zoomBy(amount), null)
        }
    }

    // Adds the image only when the style has none under that key yet.
    private fun addStyleImage(
        key: String,
        bitmap: Bitmap,
    ) {
        // When ViewGuard reports the update should be skipped, nothing is added.
        if (ViewGuard.INSTANCE.shouldSkipUpdate(mapCoreView, mapController)) return
        val image = mapController?.getMapStyle()?.getImage(key)
        if (image == null) {
            mapController?.getMapStyle()?.addImage(key, bitmap)
        }
    }

    // Copies the camera and replaces each value that is given.
    private fun applyCameraOverrides(
        camera: MapCamera?,
        zoom: Double?,
        bearing: Double?,
        pitch: Double?,
        padding: List<Double>?,
    ): MapCamera? {
        // A copy is built so the caller's camera is not changed, e.g. a camera at zoom 15 with
        // option zoom 17 yields zoom 17, while null options keep the original values; a null
        // camera returns null whatever the options are.
        camera?.let {
            val cameraPosition = MapCamera(
                it.center,it.bearing,it.pitch,it.zoom,it.padding
            )
            zoom?.let{ cameraPosition.zoom = it }
            bearing?.let{ cameraPosition.bearing = it }
            pitch?.let{ cameraPosition.pitch = it }
            padding?.let{ cameraPosition.padding = it }
            return cameraPosition
        }
        return null
    }

    /**
     * Passes the current camera bearing to compassListener, if one is set.
     */
    private fun updateCompassBearing() {
        mapController?.let { compassListener?.onZoomChanged(it.getCameraPosition().bearing) }
    }

    /**
     * The region carries the camera target, the visible bounds, and the zoom level in its radius
     * field.
     */
    override fun emitRegion() {
        mapController?.let { mapController ->
            cameraChangesFlow.tryEmit(
                GeoRegion(
                    center = mapController.getCameraPosition().target,
                    bounds = mapController.visibleBounds,
                    radius = mapController.getCameraPosition().zoom,
                ),
            )
        }
    }

    /**
     * Always posts to the main looper, so the runnable runs later even when called from the main
     * thread.
     */
    override fun runOnMain(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    override fun setCampusLayers(layers: List<HasSysId>) {
        renderer?.setCampusLayers(layers)
    }

    override fun setLayers(layers: List<HasSysId>) {
        renderer?.setBuildingLayers(layers)
    }

    override fun viewScope(): CoroutineScope =
        viewLifecycleOwner.lifecycleScope

    /**
     * applyDimension multiplies dp by the display density, e.g. 0.3 dp is 0.9 px at density 3.0.
     */
    override fun dpToPx(dp: Float): Number {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics,
        )
    }

    override fun zoomOut(amount: Double) {
        mapController?.let {
            it.moveCamera(CameraUpdateFactory.zoomBy(-amount), null)
        }
    }

    /**
     * A null duration defaults to 300 ms.
     */
    override fun moveCamera(camera: MapCamera, integer: Int?) {
        val duration = integer ?: 300

        // Only the camera fields that are non-null are set on the builder; padding is converted
        // from a list to a DoubleArray.
        val cameraPosition = CameraPosition.Builder().apply {
                    camera.center?.run {
                        target(
                            LatLng(
                                latitude,
                                longitude,
                            ),
                        )
                    }
                    camera.pitch?.run { tilt(this) }
                    camera.bearing?.run { bearing(this) }
                    camera.zoom?.run { zoom(this) }
                    camera.padding?.run {
                        padding(
                            this.toDoubleArray(),
                        )
                    }
                }.build()

            // A duration below one moves the camera without animation.
            if (duration < 1){
                // Durations of zero or below set the position at once; anything else animates over
                // that many milliseconds.
                mapController?.setCameraPosition(cameraPosition)}
            else {
                val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
                mapController?.moveCamera(update, duration)
            }

    }

    /**
     * Each long press is resolved to a clicked item at that location, and the result is emitted to
     * selectedFeatureFlow even when it is null.
     */
    private inner class CameraPositionCollector : FlowCollector<LongPressEvent> {
        override suspend fun emit(value: LongPressEvent) {
            val lng = value.latLng
            mapController?.let {
                val clickedLayers = it.zoomInAtLocation(lng)
                selectedFeatureFlow.tryEmit(clickedLayers)
            }
        }
    }

    /**
     * A move start first publishes the region and compass bearing and then the Started state; Idle
     * refreshes only the bearing, so cameraChanges emits only when a move begins.
     */
    private inner class MapStateCollector : FlowCollector<CameraEvent> {
        override suspend fun emit(value: CameraEvent) {
            when (value) {
                CameraEvent.MoveStartedEvent -> {
                    emitRegion()
                    updateCompassBearing()
                    cameraStateFlow.tryEmit(CameraState.Moving.Started)
                }

                is CameraEvent.GestureEvent ->
                    cameraStateFlow.tryEmit(CameraState.Moving.Gesture)

                is CameraEvent.DeveloperAnimationEvent ->
                    cameraStateFlow.tryEmit(CameraState.Moving.DeveloperAnimation)

                is CameraEvent.ApiAnimationEvent ->
                    cameraStateFlow.tryEmit(CameraState.Moving.ApiAnimation)

                CameraEvent.IdleEvent -> {
                    updateCompassBearing()
                    cameraStateFlow.tryEmit(CameraState.Idle)
                }
            }
        }
    }
}
