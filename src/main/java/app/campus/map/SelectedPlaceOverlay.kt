/*
 * Shows the currently selected place on a Mapbox style. One GeoJSON source feeds two layers: a
 * symbol layer that draws Point features as a marker icon with their "title" label, and a line
 * layer that outlines Polygon features. The constructor registers the source and both layers above
 * "campus-places-symbol-layer", so that layer must already exist in the style. After that,
 * updateFeatures swaps the source data and both layers redraw from it.
 */
package app.campus.map

import android.graphics.Color
import app.badge.MarkerDefaults
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression

class SelectedPlaceOverlay(
    style: Style,
    selectedPlaceMarkerScale: Float,
    mainColor: Color,
) {

    /**
     * This id must match the source id given to both layers below, or they render nothing.
     */
    private val selectedPlaceSource = GeoJsonSource("selected_place_source")

    init {
        style.addSource(selectedPlaceSource)
        style.addLayerAbove(pointLayer(selectedPlaceMarkerScale, mainColor), "campus-places-symbol-layer")
        // Both layers are inserted directly above the same anchor, so this later polygon layer
        // ends up below the point layer and outlines are drawn under markers.
        style.addLayerAbove(polygonLayer(mainColor), "campus-places-symbol-layer")
    }

    private fun pointLayer(scale: Float, mainColor: Color) = SymbolLayer(
        "selected_place_point_layer",
        "selected_place_source"
    ).apply {
        setFilter(Expression.all(Expression.eq(Expression.geometryType(), "Point")))

        // textOptional keeps the icon visible when its label would collide and is hidden.
        setProperties(
            PropertyFactory.textOptional(true),
            PropertyFactory.iconImage("default_marker_icon"),
            PropertyFactory.symbolZOrder("viewport-y"),
            PropertyFactory.iconSize(scale),

            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textAnchor("left"),
            PropertyFactory.textSize(12f),
            PropertyFactory.textColor(mainColor.toArgb()),
            PropertyFactory.textOffset(arrayOf(1f, -1f)),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textFont(MarkerDefaults.boldFonts)
        )
    }

    private fun polygonLayer(markerColor: Color) = LineLayer(
        "selected_place_polygon_layer",
        "selected_place_source"
    ).apply {
        // Only plain Polygon geometry passes, so MultiPolygon features get no outline.
        setFilter(Expression.all(Expression.eq(Expression.geometryType(), "Polygon")))

        setProperties(
            PropertyFactory.lineColor(markerColor.toArgb()),
            PropertyFactory.lineOpacity(Expression.literal(1f)),
            PropertyFactory.lineWidth(Expression.literal(2.5f))
        )
    }

    fun updateFeatures(featureCollection: FeatureCollection) {
        // Replaces every feature, so an empty collection clears the selection.
        selectedPlaceSource.setGeoJson(featureCollection)
    }
}
