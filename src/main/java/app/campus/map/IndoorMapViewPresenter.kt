/*
 * Declares what a map view offers the indoor map code. Load state, selected feature, camera region
 * and camera state are read as SharedFlows. Styles, icons, images, layers and GeoJSON feature
 * collections are pushed in through setters. The camera is driven by zoom, move and fit calls, and
 * loadStyle takes an optional starting camera alongside the style JSON.
 */
package app.campus.map

import android.graphics.Bitmap
import app.badge.MapFeatureLookup.ClickItem
import app.indoormap.domain.DrareVel
import app.indoormap.domain.HasSysId
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapSegment
import app.map.annotation.DirectionMarker
import com.mapbox.geojson.FeatureCollection
import com.zennetec.indoormap.data.model.IconEntity
import geo.GeoRegion
import geo.MapLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import mapevents.CameraState

/**
 * The drawing side of the indoor map: style, layers, images, camera and the map view's events.
 */
interface IndoorMapViewPresenter {
    fun mapLoadState(): SharedFlow<MapLoadState>
    fun selectedFeature(): SharedFlow<ClickItem?>
    fun cameraChanges(): SharedFlow<GeoRegion>
    fun getCameraState(): SharedFlow<CameraState>
    fun addIcons(icons: List<IconEntity>)
    fun addImage(bitmap: Bitmap, imageName: String)
    /**
     * The result is nullable, so callers must handle a segment for which no camera is returned.
     */
    fun cameraForSegment(mapSegment: MapSegment, paddingRatio: Double): MapCamera?
    fun loadStyle(camera: MapCamera?, styleJsonString: String)
    fun setBarrier(fc: FeatureCollection)
    fun setDisable(fc: FeatureCollection)
    fun setOverlay(fc: FeatureCollection)
    fun setCampusPlaces(fc: FeatureCollection)
    fun setMarkers(fc: FeatureCollection)
    fun setFeatures(fc: FeatureCollection)
    fun updateFeatures(fc: FeatureCollection)
    fun setFeatureCollection(featureCollection: FeatureCollection)
    /**
     * The result is nullable: a tap at screen position x, y may hit no feature.
     */
    fun clickAt(x: Float, y: Float): ClickItem?
    fun addDirectionMarkers(directionMarkers: List<DirectionMarker>)
    fun attributionList(): List<DrareVel>?
    fun zoomIn(amount: Double)
    fun emitRegion()
    fun runOnMain(runnable: Runnable)
    fun setCampusLayers(layers: List<HasSysId>)
    fun setLayers(layers: List<HasSysId>)
    fun viewScope(): CoroutineScope
    /**
     * Returns Number rather than a primitive, so callers convert it to the numeric type they need.
     */
    fun dpToPx(dp: Float): Number
    fun zoomOut(amount: Double)
    fun moveCamera(camera: MapCamera, integer: Int?)
}
