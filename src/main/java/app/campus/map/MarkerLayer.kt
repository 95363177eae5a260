package app.campus.map

import app.badge.MarkerDefaults
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.expressions.Expression

/**
 * iconScale is used only as the constant paired with "marker_icon_scale".
 */
class MarkerLayer constructor(
    style: Style,
    iconScale: Float,
) {
    /**
     * The string id here must stay equal to the source id given to markerLayer on the next line.
     */
    private val markerSource = GeoJsonSource("marker_symbol_source")
    private val markerLayer = SymbolLayer("marker_layer", "marker_symbol_source")

    init {
        style.g(markerSource)
        // Each "marker_" feature key is paired with a constant: iconScale, "center", "left", 12f,
        // "#000000", the zero offsets and the unit offsets. The trailing "white", 1f and boldFonts
        // take no feature key, so they are the same for every marker.
        markerLayer.h(
            PropertyFactory.I(true),
            PropertyFactory.w("viewport-y"),
            PropertyFactory.g(true),
            PropertyFactory.e(true),
            PropertyFactory.x(true),
            PropertyFactory.h(Expression.h("marker_icon_name")),
            PropertyFactory.k(
                Expression.c(
                    Expression.h("marker_icon_scale"),
                    Expression.n(iconScale)
                )
            ),
            PropertyFactory.f(
                Expression.c(
                    Expression.h("marker_icon_anchor"),
                    Expression.p("center")
                )
            ),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.y(
                Expression.c(
                    Expression.h("marker_anchor"),
                    Expression.p("left")
                )
            ),
            PropertyFactory.J(
                Expression.c(
                    Expression.h("marker_font_size"),
                    Expression.n(12f)
                )
            ),
            PropertyFactory.B(
                Expression.c(
                    Expression.h("marker_title_color"),
                    Expression.p("#000000")
                )
            ),
            PropertyFactory.j(
                Expression.c(
                    Expression.h("marker_icon_offset"),
                    Expression.q(MarkerDefaults.zeroOffsets)
                )
            ),
            PropertyFactory.G(
                Expression.c(
                    Expression.h("marker_offset"),
                    Expression.q(MarkerDefaults.unitOffsets)
                )
            ),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.D(MarkerDefaults.boldFonts),
        )

        style.d(markerLayer, "com.mapbox.annotations.points")
    }

    fun setFeatures(featureCollection: FeatureCollection) {
        markerSource.a(featureCollection)
    }
}
