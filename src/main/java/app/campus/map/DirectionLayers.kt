/*
 * Draws a route as a darkened 10-wide line under a 6-wide line in the main color, both read from
 * one GeoJSON source, plus a separate white line layer with its own source. The constructor adds
 * these to the style below the building symbol layer and snapshots each layer's line properties;
 * setFeatures then swaps the route geometry.
 */
package app.campus.map

import android.graphics.Color
import app.map.annotation.LineOptions
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class DirectionLayers(
    style: Style,
    mainColor: Color
){

    private val directionSource = GeoJsonSource("direction-source")

    // Lowers each channel by 20 % (truncated), never below 0.
    private fun darken(color: Int): Int {
        // Example: a channel of 200 becomes 200 - 40 = 160, and 255 becomes 204; Color.rgb makes
        // the result fully opaque, so any input alpha is dropped.
        val r = (Color.red(color) - (Color.red(color) * 0.2).toInt()).coerceAtLeast(0)
        val g = (Color.green(color) - (Color.green(color) * 0.2).toInt()).coerceAtLeast(0)
        val b = (Color.blue(color) - (Color.blue(color) * 0.2).toInt()).coerceAtLeast(0)
        return Color.rgb(r, g, b)
    }

    /**
     * Being 4 wider than the foreground, this layer shows as a 2-wide darker border on each side.
     */
    private val backgroundLayer = LineLayer("direction-background-layer", "direction-source").apply {
        setProperties(
            PropertyFactory.lineColor(darken(mainColor.toArgb())),
            PropertyFactory.lineWidth(10f),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineCap("round"),
        )
    }
    private val foregroundLayer = LineLayer("direction-foreground-layer", "direction-source").apply {
        setProperties(
            PropertyFactory.lineColor(mainColor.toArgb()),
            PropertyFactory.lineWidth(6f),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineCap("round"),
        )
    }

    private val backgroundStyle: LineOptions
    private val foregroundStyle: LineOptions
    private val navigationStyle: LineOptions

    private val navigationSource = GeoJsonSource("navigation-source")
    private val navigationLayer = LineLayer("navigation-layer", "navigation-source").apply {
        setProperties(
            PropertyFactory.lineColor("white"),
            PropertyFactory.lineWidth(6f),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineCap("round"),
        )
    }

    /**
     * Each value is cast to a nullable type, so a null property becomes a null field.
     */
    private fun readStyle(layer: LineLayer): LineOptions {
        val lineWidth = layer.lineWidth.value as Float?
        val lineColor = layer.lineColor.value as String?
        val lineBlur = layer.lineBlur.value as Float?
        val lineOpacity = layer.lineOpacity.value as Float?
        val lineCap = layer.lineCap.value as String?
        val lineJoin = layer.lineJoin.value as String?

        return LineOptions(
            lineWidth,
            lineColor,
            lineBlur,
            lineOpacity,
            lineCap,
            lineJoin
        )
    }

    /**
     * Each source is added before its layers, and the background layer must exist before the
     * foreground is placed above it by id; the style must already hold the building symbol layer.
     */
    init {
        style.addSource(directionSource)
        style.addLayerBelow(backgroundLayer, "building-places-symbol-layer")
        style.addLayerAbove(foregroundLayer, "direction-background-layer")

        style.addSource(navigationSource)
        style.addLayerBelow(navigationLayer, "building-places-symbol-layer")

        backgroundStyle = readStyle(backgroundLayer)
        foregroundStyle = readStyle(foregroundLayer)
        navigationStyle = readStyle(navigationLayer)
    }

    /**
     * Replaces all route features; both direction layers redraw from them.
     */
    fun setFeatures(featureCollection: FeatureCollection) {
        directionSource.setGeoJson(featureCollection)
    }

}
