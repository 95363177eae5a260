package app.campus.map

import android.graphics.Color
import app.badge.MarkerDefaults
import app.badge.TileUrlBuilder
import app.indoormap.domain.GeojsonLayer
import app.indoormap.domain.HasSysId
import app.indoormap.domain.RasterLayer2
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.expressions.Expression

class CampusLayerManager constructor(
    val style: Style,
    private val tilesUrlBuilder: TileUrlBuilder,
    private val iconScale: Float,
    private val lineWidth: Float,
    private val mainColor: Color,
) {
    /**
     * Sources and overlay helpers are all assigned in init, which runs inside the constructor, so
     * the ?. calls in the setters never meet null.
     */
    private var campusesBuildingsSource: GeoJsonSource? = null
    private var campusPlacesSource: GeoJsonSource? = null
    private var buildingPlacesSource: GeoJsonSource? = null

    private var disableSource: GeoJsonSource? = null
    private var overlay: DirectionLayers? = null
    private var barrier: DirectionMarker? = null
    private var markerLayer: MarkerLayer? = null
    private var labelLayer: SelectedPlaceOverlay? = null

    private val campusLayerIds = mutableListOf<String>()
    private val buildingLayerIds = mutableListOf<String>()

    /**
     * Order matters. Later steps pass ids created by earlier ones ("buildings-symbol-layer",
     * "campus-places-symbol-layer", "campus-places-fill-layer", "campus-barrer-layer"), so moving
     * a step ahead of the one that creates its id would reference a layer not yet added.
     */
    init {
        addCampusesBuildings(style)
        addCampusPlaces(style)
        addBuildingPlaces(style)
        addBarrierPlaceholders(style)
        initOverlay(style)
        initBarrier(style)
        initMarkerLayer(style)
        initLabelLayer(style)
        addDisableLayers(style)
    }

    // ---------- LAYERS ----------

    fun setBuildingLayers(layers: List<HasSysId>) {
        // удалить старое
        buildingLayerIds.forEach { id ->
            style.j(id)?.let { style.p(it) }
            // Ids follow the scheme of the add helpers. A raster barrier uses the bare sysId for
            // both its source and its layer. A GeoJSON barrier uses the bare sysId for its source
            // and "fill-" and "line-" prefixes for its layers. Every step is guarded by ?.let, so
            // a null result for an id is skipped.
            style.j("fill-$id")?.let { style.p(it) }
            style.j("line-$id")?.let { style.p(it) }
            style.k(id)?.let { style.q(it) }
        }
        // добавить новое
        layers.forEach { layer ->
            addBuildingBarrier(style, layer)
            // The sysId is recorded even when addBuildingBarrier returned early or the layer is of
            // neither handled type. The null-guarded removal above tolerates such ids.
            buildingLayerIds.add(layer.sysId)
        }
    }

    fun setBuildingPlaces(featureCollection: FeatureCollection) {
        buildingPlacesSource?.a(featureCollection)
    }

    // ---------- SETTERS ----------

    fun setCampusesBuildings(featureCollection: FeatureCollection) {
        campusesBuildingsSource?.a(featureCollection)
    }

    fun setCampusLayers(layers: List<HasSysId>) {
        // удалить старое
        campusLayerIds.forEach { id ->
            style.j(id)?.let { style.p(it) }
            // This uses the same id scheme and null guards as setBuildingLayers.
            style.j("fill-$id")?.let { style.p(it) }
            style.j("line-$id")?.let { style.p(it) }
            style.k(id)?.let { style.q(it) }
        }
        // добавить новое
        layers.forEach { layer ->
            addCampusBarrier(style, layer)
            // The sysId is recorded unconditionally, as in setBuildingLayers.
            campusLayerIds.add(layer.sysId)
        }
    }

    fun setCampusPlaces(featureCollection: FeatureCollection) {
        campusPlacesSource?.a(featureCollection)
    }

    fun setOverlay(featureCollection: FeatureCollection) {
        overlay?.setFeatures(featureCollection)
    }

    fun setBarrier(featureCollection: FeatureCollection) {
        barrier?.setFeatures(featureCollection)
    }

    fun setDisable(featureCollection: FeatureCollection) {
        disableSource?.a(featureCollection)
    }

    fun setMarkers(featureCollection: FeatureCollection) {
        markerLayer?.setFeatures(featureCollection)
    }

    fun setLabels(featureCollection: FeatureCollection) {
        labelLayer?.updateFeatures(featureCollection)
    }

    // ---------- INITIALIZE ----------

    private fun addCampusesBuildings(style: Style) {
        campusesBuildingsSource = GeoJsonSource("campuses-buildings-source")
        style.g(campusesBuildingsSource!!)

        val campusesSymbolLayer = SymbolLayer("campuses-symbol-layer", "campuses-buildings-source")
        // The campus and building symbol layers share this property set and differ only in the
        // "object_class" value, "Campus" or "Building", in their filters. "icon_scale" is paired
        // with the constructor's iconScale.
        campusesSymbolLayer.h(
            PropertyFactory.h(Expression.h("icon_name")),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.D(MarkerDefaults.regularFonts),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.z("left"),
            PropertyFactory.H(MarkerDefaults.unitOffsets),
            PropertyFactory.k(
                Expression.c(
                    Expression.h("icon_scale"),
                    Expression.n(iconScale)
                )
            ),
            PropertyFactory.J(
                Expression.s(
                    Expression.z(),
                    Expression.n(0f), Expression.u(14f, 12)
                )
            ),
            PropertyFactory.I(true),
        )

        campusesSymbolLayer.i(
            Expression.b(
                Expression.e(
                    Expression.h("object_class"), "Campus"
                ),
                Expression.e(
                    Expression.f(),
                    "Point"
                ),
            )
        )

        val buildingsSymbolLayer = SymbolLayer("buildings-symbol-layer", "campuses-buildings-source")
        buildingsSymbolLayer.h(
            PropertyFactory.h(Expression.h("icon_name")),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.D(MarkerDefaults.regularFonts),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.z("left"),
            PropertyFactory.H(MarkerDefaults.unitOffsets),
            PropertyFactory.k(
                Expression.c(
                    Expression.h("icon_scale"),
                    Expression.n(iconScale)
                )
            ),
            PropertyFactory.J(
                Expression.s(
                    Expression.z(),
                    Expression.n(0f), Expression.u(14f, 12)
                )
            ),
            PropertyFactory.I(true),
        )

        buildingsSymbolLayer.i(
            Expression.b(
                Expression.e(
                    Expression.h("object_class"), "Building"
                ),
                Expression.e(
                    Expression.f(),
                    "Point"
                ),
            )
        )

        // Both polygon layers read the same source as the symbol layers. Their filters split
        // features by "object_class" and by the geometry type "Polygon".
        val campusPolygonLayer = FillLayer("campuses-polygon-layer", "campuses-buildings-source")
        campusPolygonLayer.h(
            PropertyFactory.c(Expression.n(0.0)),
            PropertyFactory.a(Expression.p("#FFFFFF"))
        )
        campusPolygonLayer.i(
            Expression.b(
                Expression.e(
                    Expression.h("object_class"), "Campus"
                ),
                Expression.e(
                    Expression.f(),
                    "Polygon"
                ),
            )
        )

        val buildingPolygonLayer = FillLayer("buildings-polygon-layer", "campuses-buildings-source")
        buildingPolygonLayer.h(
            PropertyFactory.c(Expression.n(0.0)),
            PropertyFactory.a(Expression.p("#FFFFFF"))
        )
        buildingPolygonLayer.i(
            Expression.b(
                Expression.e(
                    Expression.h("object_class"), "Building"
                ),
                Expression.e(
                    Expression.f(),
                    "Polygon"
                ),
            )
        )

        // When the annotations id is present, the campuses symbols are anchored to it. Otherwise
        // they take the fallback branch, and the rest of this method anchors only to ids created
        // here.
        if (style.j("com.mapbox.annotations.points") != null) {
            style.f(campusesSymbolLayer, "com.mapbox.annotations.points")
        } else {
            style.c(campusesSymbolLayer)
        }
        // In this anchor chain, the building symbols go relative to the campus symbols, and both
        // polygon fill layers go relative to the building symbols.
        style.f(buildingsSymbolLayer, "campuses-symbol-layer")
        style.f(buildingPolygonLayer, "buildings-symbol-layer")
        style.f(campusPolygonLayer, "buildings-symbol-layer")
    }

    private fun addCampusPlaces(style: Style) {
        campusPlacesSource = GeoJsonSource("campus-places-source")
        style.g(campusPlacesSource!!)

        val symbolLayer = SymbolLayer("campus-places-symbol-layer", "campus-places-source")
        symbolLayer.h(
            PropertyFactory.h(Expression.h("icon_name")),
            PropertyFactory.v(Expression.h("order")),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.D(MarkerDefaults.regularFonts),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.z("left"),
            PropertyFactory.H(MarkerDefaults.unitOffsets),
            PropertyFactory.k(
                Expression.c(
                    Expression.h("icon_scale"),
                    Expression.n(iconScale)
                )
            ),
            PropertyFactory.J(
                Expression.s(
                    Expression.z(),
                    Expression.n(0f), Expression.u(14f, 12)
                )
            ),
            PropertyFactory.I(true),
        )

        symbolLayer.i(pointFilter())

        val lineLayer = LineLayer("campus-places-line-layer", "campus-places-source")
        lineLayer.h(
            PropertyFactory.o(Expression.h("stroke_color")),
            PropertyFactory.r(Expression.h("stroke_opacity")),
            PropertyFactory.t(
                Expression.j(
                    Expression.m(),
                    Expression.z(),
                    Expression.u(15f, 0.0),
                    Expression.u(21f, Expression.x(Expression.h("stroke_width")))
                )
            )
        )

        lineLayer.o(polygonFilter())

        val fillLayer = FillLayer("campus-places-fill-layer", "campus-places-source")
        fillLayer.i(polygonFilter())
        fillLayer.h(
            PropertyFactory.a(Expression.h("fill_color")),
            PropertyFactory.c(Expression.h("fill_opacity")),
        )

        // This is anchored to the building symbol layer created in addCampusesBuildings, so that
        // method must run first.
        style.f(symbolLayer, "buildings-symbol-layer")
        style.f(lineLayer, "campus-places-symbol-layer")
        style.f(fillLayer, "campus-places-line-layer")
    }

    private fun addBuildingPlaces(style: Style) {
        buildingPlacesSource = GeoJsonSource("building-places-source")
        style.g(buildingPlacesSource!!)

        val symbolLayer = SymbolLayer("building-places-symbol-layer", "building-places-source")
        symbolLayer.h(
            PropertyFactory.h(Expression.h("icon_name")),
            PropertyFactory.v(Expression.h("order")),
            PropertyFactory.C(Expression.h("title")),
            PropertyFactory.D(MarkerDefaults.regularFonts),
            PropertyFactory.E("white"),
            PropertyFactory.F(1f),
            PropertyFactory.z("left"),
            PropertyFactory.H(MarkerDefaults.unitOffsets),
            PropertyFactory.k(
                Expression.c(
                    Expression.h("icon_scale"),
                    Expression.n(iconScale)
                )
            ),
            PropertyFactory.J(
                Expression.s(
                    Expression.z(),
                    Expression.n(0f), Expression.u(14f, 12)
                )
            ),
            PropertyFactory.I(true),
        )

        symbolLayer.i(pointFilter())

        val lineLayer = LineLayer("building-places-line-layer", "building-places-source")
        lineLayer.h(
            PropertyFactory.o(Expression.h("stroke_color")),
            PropertyFactory.r(Expression.h("stroke_opacity")),
            PropertyFactory.t(
                Expression.j(
                    Expression.m(),
                    Expression.z(),
                    Expression.u(15f, 0.0),
                    Expression.u(21f, Expression.x(Expression.h("stroke_width")))
                )
            )
        )

        lineLayer.o(polygonFilter())

        val fillLayer = FillLayer("building-places-fill-layer", "building-places-source")
        fillLayer.i(polygonFilter())
        fillLayer.h(
            PropertyFactory.a(Expression.h("fill_color")),
            PropertyFactory.c(Expression.h("fill_opacity")),
        )

        // This depends on "campus-places-symbol-layer" from addCampusPlaces, which init calls just
        // before.
        style.f(symbolLayer, "campus-places-symbol-layer")
        style.f(lineLayer, "building-places-symbol-layer")
        style.f(fillLayer, "building-places-line-layer")
    }

    /**
     * addCampusBarrier and addBuildingBarrier check for these two ids. Without them both return
     * early and no barrier layers are added.
     */
    private fun addBarrierPlaceholders(style: Style) {
        val fakeSource = GeoJsonSource("fake-source")

        val campusLayer = SymbolLayer("campus-barrer-layer", "fake-source")
        // The campus placeholder is anchored to the campus places fill layer, and the building
        // placeholder is placed relative to the campus placeholder.
        style.f(campusLayer, "campus-places-fill-layer")

        val buildingLayer = SymbolLayer("building-barrer-layer", "fake-source")
        style.d(buildingLayer, "campus-barrer-layer")
    }

    private fun initOverlay(style: Style) {
        overlay = DirectionLayers(style, mainColor)
    }

    private fun initBarrier(style: Style) {
        barrier = DirectionMarker(style, lineWidth)
    }

    private fun initMarkerLayer(style: Style) {
        markerLayer = MarkerLayer(style, lineWidth)
    }

    private fun initLabelLayer(style: Style) {
        labelLayer = SelectedPlaceOverlay(style, iconScale, mainColor)
    }

    /**
     * This is called last in init. Both layers use no anchor id, and they use the fixed colour
     * #151920 instead of the per-feature keys that the places layers read.
     */
    private fun addDisableLayers(style: Style) {
        disableSource = GeoJsonSource("disable-source")
        style.g(disableSource!!)

        val disableFill = FillLayer("disable-fill-layer", "disable-source")
        disableFill.h(
            PropertyFactory.a(Expression.p("#151920")),
            PropertyFactory.c(Expression.n(0.5)),
        )

        val disableLine = LineLayer("disable-line-layer", "disable-source")
        disableLine.h(
            PropertyFactory.o(Expression.p("#151920")),
            PropertyFactory.r(Expression.n(1.0)),
            PropertyFactory.t(Expression.n(4.0))
        )

        style.c(disableFill)
        style.c(disableLine)
    }

    // ---------- HELPERS ----------

    private fun addCampusBarrier(style: Style, layer: HasSysId) {
        style.j("campus-barrer-layer") ?: return
        when (layer) {
            is RasterLayer2 -> addRasterBarrier(style, layer, "campus-barrer-layer")
            is GeojsonLayer -> addPolygonLayers(style, layer, "campus-barrer-layer")
        }
    }

    private fun addBuildingBarrier(style: Style, layer: HasSysId) {
        style.j("building-barrer-layer") ?: return
        when (layer) {
            is RasterLayer2 -> addRasterBarrier(style, layer, "building-barrer-layer")
            is GeojsonLayer -> addPolygonLayers(style, layer, "building-barrer-layer")
        }
    }

    private fun addRasterBarrier(style: Style, layer: RasterLayer2, beforeLayerId: String) {
        // "2.1.0" is the TileJSON version string. The URL is built from the sysId and the layer
        // version as text.
        val tileSet = TileSet(
            "2.1.0",
            tilesUrlBuilder.buildTileUrl(layer.sysId, layer.version.toString())
        ).apply {
            // Bounds go in longitude-min, latitude-min, longitude-max, latitude-max order, that is
            // west, south, east, north.
            a(
                layer.longitudeMin,
                layer.latitudeMin,
                layer.longitudeMax,
                layer.latitudeMax,
            )
            b(layer.tilesMaxZoom)
            c(layer.tilesMinZoom)
        }

        // Source and layer both take the bare sysId, which is the id the removal loops look up.
        // 1024 is the tile size given to RasterSource.
        val rasterSource = RasterSource(layer.sysId, tileSet, 1024)
        style.g(rasterSource)

        val rasterLayer1 = RasterLayer(layer.sysId, layer.sysId).apply {
            f(layer.maxZoom)
            g(layer.minZoom)
        }

        style.f(rasterLayer1, beforeLayerId)
    }

    private fun addPolygonLayers(style: Style, layer: GeojsonLayer, beforeLayerId: String) {
        // This is the same bare-id check the removal loops use. A non-null result stops here
        // before any source or layer is created, so a repeated sysId adds nothing.
        if (style.k(layer.sysId) != null) return

        val source = GeoJsonSource(layer.sysId)
        style.g(source)

        // The ids "fill-<sysId>" and "line-<sysId>" must match the prefixes removed in
        // setCampusLayers and setBuildingLayers.
        val fillLayer = FillLayer("fill-${layer.sysId}", layer.sysId).apply {
            h(
                PropertyFactory.b(layer.fillColor),
                PropertyFactory.d(layer.fillOpacity)
            )
            g(layer.minZoom)
            f(layer.maxZoom)
            i(Expression.e(Expression.f(), "Polygon"))
        }

        style.f(fillLayer, beforeLayerId)

        val lineLayer = LineLayer("line-${layer.sysId}", layer.sysId).apply {
            h(
                PropertyFactory.p(layer.strokeColor),
                PropertyFactory.s(layer.strokeOpacity),
                PropertyFactory.u(layer.strokeWidth)
            )
            g(layer.minZoom)
            f(layer.maxZoom)
        }

        style.f(lineLayer, beforeLayerId)

        source.a(layer.featureCollection)
    }

    /**
     * The places line and fill layers share this filter, while pointFilter serves the places
     * symbol layers.
     */
    private fun polygonFilter() = Expression.b(
        Expression.e(Expression.f(), "Polygon"),
        Expression.w(Expression.h("polygon_display")),
        Expression.i(
            Expression.z(),
            Expression.c(Expression.h("min-zoom"), Expression.n(15.0))
        ),
        Expression.r(
            Expression.z(),
            Expression.c(Expression.h("max-zoom"), Expression.n(50.0))
        )
    )

    private fun pointFilter() = Expression.b(
        Expression.w(Expression.h("marker_display")),
        Expression.e(Expression.f(), "Point"),
        Expression.i(
            Expression.z(),
            Expression.c(Expression.h("min_zoom"), Expression.n(15.0))
        ),
        Expression.r(
            Expression.z(),
            Expression.c(Expression.h("max_zoom"), Expression.n(50.0))
        ),
    )
}
