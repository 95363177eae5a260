package app.campus.map

import app.badge.MarkerDefaults
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import e9.a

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
            PropertyFactory.h(a.h("marker_icon_name")),
            PropertyFactory.k(
                a.c(
                    a.h("marker_icon_scale"),
                    a.n(iconScale)
                )
            ),
            PropertyFactory.f(
                a.c(
                    a.h("marker_icon_anchor"),
                    a.p("center")
                )
            ),
            PropertyFactory.C(a.h("title")),
            PropertyFactory.y(
                a.c(
                    a.h("marker_anchor"),
                    a.p("left")
                )
            ),
            PropertyFactory.J(
                a.c(
                    a.h("marker_font_size"),
                    a.n(12f)
                )
            ),
            PropertyFactory.B(
                a.c(
                    a.h("marker_title_color"),
                    a.p("#000000")
                )
            ),
            PropertyFactory.j(
                a.c(
                    a.h("marker_icon_offset"),
                    a.q(MarkerDefaults.zeroOffsets)
                )
            ),
            PropertyFactory.G(
                a.c(
                    a.h("marker_offset"),
                    a.q(MarkerDefaults.unitOffsets)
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
