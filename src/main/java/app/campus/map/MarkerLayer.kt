/*
 * Shows marker symbols from one GeoJSON source in a single layer stacked above the annotation
 * points layer. Most styling is read from per-feature properties, with fixed defaults as fallback.
 * Construction registers the source and layer, and setFeatures then replaces the whole marker set
 * at once.
 */
package app.campus.map

import app.badge.MarkerDefaults
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression

/**
 * iconScale is the icon size used when a feature has no marker_icon_scale.
 */
class MarkerLayer constructor(
    style: Style,
    iconScale: Float,
) {
    private val markerSource = GeoJsonSource("marker_symbol_source")
    private val markerLayer = SymbolLayer("marker_layer", "marker_symbol_source")

    init {
        style.addSource(markerSource)
        // Overlap and ignore-placement flags keep every marker drawn without hiding other symbols;
        // viewport-y draws lower markers on top. Each coalesce falls back when the feature lacks
        // the property: no marker_font_size gives 12, and no marker_icon_anchor gives center.
        markerLayer.setProperties(
            PropertyFactory.textOptional(true),
            PropertyFactory.symbolZOrder("viewport-y"),
            PropertyFactory.iconIgnorePlacement(true),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textAllowOverlap(true),
            PropertyFactory.iconImage(Expression.get("marker_icon_name")),
            PropertyFactory.iconSize(
                Expression.coalesce(
                    Expression.get("marker_icon_scale"),
                    Expression.literal(iconScale)
                )
            ),
            PropertyFactory.iconAnchor(
                Expression.coalesce(
                    Expression.get("marker_icon_anchor"),
                    Expression.literal("center")
                )
            ),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textAnchor(
                Expression.coalesce(
                    Expression.get("marker_anchor"),
                    Expression.literal("left")
                )
            ),
            PropertyFactory.textSize(
                Expression.coalesce(
                    Expression.get("marker_font_size"),
                    Expression.literal(12f)
                )
            ),
            PropertyFactory.textColor(
                Expression.coalesce(
                    Expression.get("marker_title_color"),
                    Expression.literal("#000000")
                )
            ),
            PropertyFactory.iconOffset(
                Expression.coalesce(
                    Expression.get("marker_icon_offset"),
                    Expression.literal(MarkerDefaults.zeroOffsets)
                )
            ),
            PropertyFactory.textOffset(
                Expression.coalesce(
                    Expression.get("marker_offset"),
                    Expression.literal(MarkerDefaults.unitOffsets)
                )
            ),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textFont(MarkerDefaults.boldFonts),
        )

        // Places the markers directly above the annotation points layer.
        style.addLayerAbove(markerLayer, "com.mapbox.annotations.points")
    }

    fun setFeatures(featureCollection: FeatureCollection) {
        // Replaces all markers; an empty collection clears them.
        markerSource.setGeoJson(featureCollection)
    }
}
