package app.campus.map

import android.graphics.Color
import app.badge.MarkerDefaults
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import mapstyle.StyleExpressions

/**
 * Shows the selected place on the map, with points as a labelled marker and polygons as an
 * outline, both fed from one GeoJSON source.
 */
class SelectedPlaceOverlay(
    style: Style,
    selectedPlaceMarkerScale: Float,
    mainColor: Color,
) {

    /**
     * This id must match the source id given to both layers below, or those layers stay empty.
     */
    private val selectedPlaceSource = GeoJsonSource("selected_place_source")

    init {
        style.g(selectedPlaceSource)
        style.d(pointLayer(selectedPlaceMarkerScale, mainColor), "campus-places-symbol-layer")
        style.d(polygonLayer(mainColor), "campus-places-symbol-layer")
    }

    private fun pointLayer(scale: Float, mainColor: Color) = SymbolLayer(
        "selected_place_point_layer",
        "selected_place_source"
    ).apply {
        // Only Point features pass this filter, so polygons in the same source appear only in the
        // outline layer.
        i(StyleExpressions.all(StyleExpressions.eq(StyleExpressions.geometryType(), "Point")))

        h(
            PropertyFactory.I(true),
            PropertyFactory.i("default_marker_icon"),
            PropertyFactory.w("viewport-y"),
            PropertyFactory.l(scale),

            PropertyFactory.C(StyleExpressions.get("title")),
            PropertyFactory.e(true),
            PropertyFactory.z("left"),
            PropertyFactory.K(12f),
            PropertyFactory.A(mainColor.toArgb()),
            PropertyFactory.H(arrayOf(1f, -1f)),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.D(MarkerDefaults.boldFonts)
        )
    }

    private fun polygonLayer(markerColor: Color) = LineLayer(
        "selected_place_polygon_layer",
        "selected_place_source"
    ).apply {
        // Only Polygon features pass, keeping points out of the outline layer.
        o(StyleExpressions.all(StyleExpressions.eq(StyleExpressions.geometryType(), "Polygon")))

        h(
            PropertyFactory.n(markerColor.toArgb()),
            PropertyFactory.r(StyleExpressions.literal(1f)),
            PropertyFactory.t(StyleExpressions.literal(2.5f))
        )
    }

    /**
     * Replaces all features at once; an empty collection clears both the marker and the outline.
     */
    fun updateFeatures(featureCollection: FeatureCollection) {
        selectedPlaceSource.setGeoJson(featureCollection)
    }
}
