package app.campus.map

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import app.badge.MarkerDefaults
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * scale is baked into the layer's properties once, so changing it later needs a new instance.
 */
class DirectionMarker(
    style: Style,
    scale: Float,
){

    /**
     * This id has to match the source id the marker layer names below.
     */
    private val markerSource = GeoJsonSource("direction_marker_symbol_source")

    private val markerLayer = SymbolLayer("direction_marker_layer", "direction_marker_symbol_source").apply {
        setProperties(
            PropertyFactory.I(true),
            PropertyFactory.w("viewport-y"),
            PropertyFactory.g(true),
            PropertyFactory.e(true),
            PropertyFactory.x(true),
            PropertyFactory.h(Expression.h("marker_icon_name")),
            PropertyFactory.k(Expression.c(Expression.h("marker_icon_scale"), Expression.n(scale))),

            PropertyFactory.f(Expression.c(Expression.h("marker_icon_anchor"), Expression.p("center"))),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.y(Expression.c(Expression.h("marker_anchor"), Expression.p("left"))),

            PropertyFactory.J(Expression.c(Expression.h("marker_font_size"), Expression.n(12f))),
            PropertyFactory.B(Expression.c(Expression.h("marker_title_color"), Expression.p("#000000"))),
            PropertyFactory.j(Expression.c(Expression.h("marker_icon_offset"), Expression.q(MarkerDefaults.zeroOffsets))),
            PropertyFactory.G(Expression.c(Expression.h("marker_offset"), Expression.q(MarkerDefaults.unitOffsets))),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.D(MarkerDefaults.boldFonts),
        )
    }

    /**
     * The source is added before the layer, which looks it up by id.
     */
    init {
        style.g(markerSource)
        style.d(markerLayer, "building-places-symbol-layer")
    }

    /**
     * Each call replaces the whole collection rather than adding to it.
     */
    fun setFeatures(featureCollection: FeatureCollection) {
        markerSource.setGeoJson(featureCollection)
    }

}
