/*
 * Shows map markers through one symbol layer above the building symbols, taking icon, title,
 * anchors, sizes, colors and offsets from each feature's properties, with fixed fallbacks where
 * one is absent. The constructor registers source and layer; setFeatures then swaps the markers.
 */
package app.campus.map

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import app.badge.MarkerDefaults
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class DirectionMarker(
    style: Style,
    scale: Float,
){

    private val markerSource = GeoJsonSource("direction_marker_symbol_source")

    /**
     * Each coalesce prefers the feature's value: with scale 0.5, a feature lacking
     * marker_icon_scale draws at half size, while one with 1.2 uses 1.2. Overlap is allowed and
     * text is optional, so icons show even when titles collide.
     */
    private val markerLayer = SymbolLayer("direction_marker_layer", "direction_marker_symbol_source").apply {
        setProperties(
            PropertyFactory.textOptional(true),
            PropertyFactory.symbolZOrder("viewport-y"),
            PropertyFactory.iconIgnorePlacement(true),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textAllowOverlap(true),
            PropertyFactory.iconImage(Expression.get("marker_icon_name")),
            PropertyFactory.iconSize(Expression.coalesce(Expression.get("marker_icon_scale"), Expression.literal(scale))),

            PropertyFactory.iconAnchor(Expression.coalesce(Expression.get("marker_icon_anchor"), Expression.literal("center"))),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textAnchor(Expression.coalesce(Expression.get("marker_anchor"), Expression.literal("left"))),

            PropertyFactory.textSize(Expression.coalesce(Expression.get("marker_font_size"), Expression.literal(12f))),
            PropertyFactory.textColor(Expression.coalesce(Expression.get("marker_title_color"), Expression.literal("#000000"))),
            PropertyFactory.iconOffset(Expression.coalesce(Expression.get("marker_icon_offset"), Expression.literal(MarkerDefaults.zeroOffsets))),
            PropertyFactory.textOffset(Expression.coalesce(Expression.get("marker_offset"), Expression.literal(MarkerDefaults.unitOffsets))),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textFont(MarkerDefaults.boldFonts),
        )
    }

    /**
     * Placed above the building symbol layer, markers draw over the route lines that
     * DirectionLayers puts below it.
     */
    init {
        style.addSource(markerSource)
        style.addLayerAbove(markerLayer, "building-places-symbol-layer")
    }

    /**
     * Replaces every marker at once.
     */
    fun setFeatures(featureCollection: FeatureCollection) {
        markerSource.setGeoJson(featureCollection)
    }

}
