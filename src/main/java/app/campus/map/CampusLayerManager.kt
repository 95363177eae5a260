/*
 * Builds and keeps the Mapbox style layers of a campus map: construction registers GeoJSON sources
 * with symbol, line and fill layers in a fixed stacking order, then hands the same style to helper
 * overlays. Callers push data later through the setters. Most setters replace one source's
 * GeoJSON. The layer setters rebuild raster or polygon stacks keyed by sysId. Those stacks go
 * beneath two anchor layers, so campus stacks sit under building stacks and both sit under every
 * place layer.
 */
package app.campus.map

import android.graphics.Color
import app.badge.MarkerDefaults
import app.badge.TileUrlBuilder
import app.indoormap.domain.GeojsonLayer
import app.indoormap.domain.HasSysId
import app.indoormap.domain.RasterLayer as DomainRasterLayer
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

/**
 * iconScale is the fallback icon size for features without icon_scale; lineWidth and mainColor are
 * only passed on to the helper objects built in init.
 */
class CampusLayerManager constructor(
    val style: Style,
    private val tilesUrlBuilder: TileUrlBuilder,
    private val iconScale: Float,
    private val lineWidth: Float,
    private val mainColor: Color,
) {
    /**
     * Assigned once in init and afterwards only fed through setGeoJson, so the null-safe calls in
     * the setters reach a live source once construction finishes.
     */
    private var campusesBuildingsSource: GeoJsonSource? = null
    private var campusPlacesSource: GeoJsonSource? = null
    private var buildingPlacesSource: GeoJsonSource? = null

    private var disableSource: GeoJsonSource? = null
    /**
     * Helper objects built in init from the same style; the matching setters forward their
     * FeatureCollections to them.
     */
    private var overlay: DirectionLayers? = null
    private var barrier: DirectionMarker? = null
    private var markerLayer: MarkerLayer? = null
    private var labelLayer: SelectedPlaceOverlay? = null

    /**
     * sysIds added by setCampusLayers. Each id names a source plus either a raster layer with the
     * same id or a fill-/line- pair, so removal tries all three layer names.
     */
    private val campusLayerIds = mutableListOf<String>()
    private val buildingLayerIds = mutableListOf<String>()

    /**
     * The order is load-bearing: place layers anchor on buildings-symbol-layer and
     * campus-places-symbol-layer, and the placeholders anchor on campus-places-fill-layer, so
     * moving a step earlier leaves its target missing. Resulting stack, bottom to top:
     * buildings-polygon, campuses-polygon, campus-barrer, building-barrer, campus-places fill and
     * line, building-places fill, line and symbol, campus-places-symbol, buildings-symbol,
     * campuses-symbol.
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
            style.getLayer(id)?.let { style.removeLayer(it) }
            // A raster stack uses the bare sysId as layer id and a GeoJSON stack uses the fill-
            // and line- prefixes; each lookup is null-safe, so only the layers present are
            // removed.
            style.getLayer("fill-$id")?.let { style.removeLayer(it) }
            style.getLayer("line-$id")?.let { style.removeLayer(it) }
            // The source is removed last, after the layers that read from it are gone.
            style.getSource(id)?.let { style.removeSource(it) }
        }
        // добавить новое
        layers.forEach { layer ->
            addBuildingBarrier(style, layer)
            // The sysId is recorded even when addBuildingBarrier added nothing, so the next call
            // still tries to remove it.
            buildingLayerIds.add(layer.sysId)
        }
    }

    fun setBuildingPlaces(featureCollection: FeatureCollection) {
        // Replaces every building place feature at once; pointFilter and polygonFilter then decide
        // which of them render.
        buildingPlacesSource?.setGeoJson(featureCollection)
    }

    // ---------- SETTERS ----------

    fun setCampusesBuildings(featureCollection: FeatureCollection) {
        // A feature shows only if its object_class is Campus or Building and its geometry is Point
        // or Polygon, the four combinations filtered in addCampusesBuildings.
        campusesBuildingsSource?.setGeoJson(featureCollection)
    }

    /**
     * Same remove-then-add cycle as setBuildingLayers, but anchored on campus-barrer-layer, so
     * these stacks render beneath the building ones.
     */
    fun setCampusLayers(layers: List<HasSysId>) {
        // удалить старое
        campusLayerIds.forEach { id ->
            style.getLayer(id)?.let { style.removeLayer(it) }
            style.getLayer("fill-$id")?.let { style.removeLayer(it) }
            style.getLayer("line-$id")?.let { style.removeLayer(it) }
            style.getSource(id)?.let { style.removeSource(it) }
        }
        // добавить новое
        layers.forEach { layer ->
            addCampusBarrier(style, layer)
            campusLayerIds.add(layer.sysId)
        }
    }

    fun setCampusPlaces(featureCollection: FeatureCollection) {
        campusPlacesSource?.setGeoJson(featureCollection)
    }

    fun setOverlay(featureCollection: FeatureCollection) {
        overlay?.setFeatures(featureCollection)
    }

    fun setBarrier(featureCollection: FeatureCollection) {
        barrier?.setFeatures(featureCollection)
    }

    fun setDisable(featureCollection: FeatureCollection) {
        // These features are shaded by the disable layers, which sit above everything present at
        // construction.
        disableSource?.setGeoJson(featureCollection)
    }

    fun setMarkers(featureCollection: FeatureCollection) {
        markerLayer?.setFeatures(featureCollection)
    }

    fun setLabels(featureCollection: FeatureCollection) {
        labelLayer?.updateFeatures(featureCollection)
    }

    // ---------- INITIALIZE ----------

    private fun addCampusesBuildings(style: Style) {
        // One source feeds four layers; the filters below split its features by object_class and
        // by geometry type.
        campusesBuildingsSource = GeoJsonSource("campuses-buildings-source")
        style.addSource(campusesBuildingsSource!!)

        val campusesSymbolLayer = SymbolLayer("campuses-symbol-layer", "campuses-buildings-source")
        // A feature's icon_scale overrides the constructor iconScale. textSize steps from 0 to 12
        // at zoom 14, so labels are hidden below zoom 14 and drawn at size 12 from there on.
        // textOptional lets the icon stay when its label collides.
        campusesSymbolLayer.setProperties(
            PropertyFactory.iconImage(Expression.get("icon_name")),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textFont(MarkerDefaults.regularFonts),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textAnchor("left"),
            PropertyFactory.textOffset(MarkerDefaults.unitOffsets),
            PropertyFactory.iconSize(
                Expression.coalesce(
                    Expression.get("icon_scale"),
                    Expression.literal(iconScale)
                )
            ),
            PropertyFactory.textSize(
                Expression.step(
                    Expression.zoom(),
                    Expression.literal(0f), Expression.stop(14f, 12)
                )
            ),
            PropertyFactory.textOptional(true),
        )

        // Only Point features of class Campus; polygons of the same class go to
        // campuses-polygon-layer.
        campusesSymbolLayer.setFilter(
            Expression.all(
                Expression.eq(
                    Expression.get("object_class"), "Campus"
                ),
                Expression.eq(
                    Expression.geometryType(),
                    "Point"
                ),
            )
        )

        // Styled the same as the campus symbols; only the Building filter differs.
        val buildingsSymbolLayer = SymbolLayer("buildings-symbol-layer", "campuses-buildings-source")
        buildingsSymbolLayer.setProperties(
            PropertyFactory.iconImage(Expression.get("icon_name")),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textFont(MarkerDefaults.regularFonts),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textAnchor("left"),
            PropertyFactory.textOffset(MarkerDefaults.unitOffsets),
            PropertyFactory.iconSize(
                Expression.coalesce(
                    Expression.get("icon_scale"),
                    Expression.literal(iconScale)
                )
            ),
            PropertyFactory.textSize(
                Expression.step(
                    Expression.zoom(),
                    Expression.literal(0f), Expression.stop(14f, 12)
                )
            ),
            PropertyFactory.textOptional(true),
        )

        buildingsSymbolLayer.setFilter(
            Expression.all(
                Expression.eq(
                    Expression.get("object_class"), "Building"
                ),
                Expression.eq(
                    Expression.geometryType(),
                    "Point"
                ),
            )
        )

        // Opacity 0 keeps campus polygons invisible while the layer still exists in the style.
        val campusPolygonLayer = FillLayer("campuses-polygon-layer", "campuses-buildings-source")
        campusPolygonLayer.setProperties(
            PropertyFactory.fillOpacity(Expression.literal(0.0)),
            PropertyFactory.fillColor(Expression.literal("#FFFFFF"))
        )
        campusPolygonLayer.setFilter(
            Expression.all(
                Expression.eq(
                    Expression.get("object_class"), "Campus"
                ),
                Expression.eq(
                    Expression.geometryType(),
                    "Polygon"
                ),
            )
        )

        val buildingPolygonLayer = FillLayer("buildings-polygon-layer", "campuses-buildings-source")
        buildingPolygonLayer.setProperties(
            PropertyFactory.fillOpacity(Expression.literal(0.0)),
            PropertyFactory.fillColor(Expression.literal("#FFFFFF"))
        )
        buildingPolygonLayer.setFilter(
            Expression.all(
                Expression.eq(
                    Expression.get("object_class"), "Building"
                ),
                Expression.eq(
                    Expression.geometryType(),
                    "Polygon"
                ),
            )
        )

        // Campus symbols go beneath the annotation points layer when it exists; otherwise they are
        // appended on top of the current stack.
        if (style.getLayer("com.mapbox.annotations.points") != null) {
            style.addLayerBelow(campusesSymbolLayer, "com.mapbox.annotations.points")
        } else {
            style.addLayer(campusesSymbolLayer)
        }
        // Each call below positions a layer relative to one added just before, so their order
        // fixes the stacking.
        style.addLayerBelow(buildingsSymbolLayer, "campuses-symbol-layer")
        style.addLayerBelow(buildingPolygonLayer, "buildings-symbol-layer")
        // Inserted directly under buildings-symbol-layer after the building polygons, so it ends
        // up above them.
        style.addLayerBelow(campusPolygonLayer, "buildings-symbol-layer")
    }

    private fun addCampusPlaces(style: Style) {
        // Same one-source, three-layer pattern as the building places, split by pointFilter and
        // polygonFilter.
        campusPlacesSource = GeoJsonSource("campus-places-source")
        style.addSource(campusPlacesSource!!)

        val symbolLayer = SymbolLayer("campus-places-symbol-layer", "campus-places-source")
        // symbolSortKey reads order, and lower values are placed first when symbols compete for
        // space.
        symbolLayer.setProperties(
            PropertyFactory.iconImage(Expression.get("icon_name")),
            PropertyFactory.symbolSortKey(Expression.get("order")),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textFont(MarkerDefaults.regularFonts),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textAnchor("left"),
            PropertyFactory.textOffset(MarkerDefaults.unitOffsets),
            PropertyFactory.iconSize(
                Expression.coalesce(
                    Expression.get("icon_scale"),
                    Expression.literal(iconScale)
                )
            ),
            PropertyFactory.textSize(
                Expression.step(
                    Expression.zoom(),
                    Expression.literal(0f), Expression.stop(14f, 12)
                )
            ),
            PropertyFactory.textOptional(true),
        )

        symbolLayer.setFilter(pointFilter())

        val lineLayer = LineLayer("campus-places-line-layer", "campus-places-source")
        // Width grows linearly from 0 at zoom 15 to stroke_width at zoom 21; for stroke_width 4 at
        // zoom 18, (18 − 15) / 6 × 4 gives 2.
        lineLayer.setProperties(
            PropertyFactory.lineColor(Expression.get("stroke_color")),
            PropertyFactory.lineOpacity(Expression.get("stroke_opacity")),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.stop(15f, 0.0),
                    Expression.stop(21f, Expression.toNumber(Expression.get("stroke_width")))
                )
            )
        )

        lineLayer.setFilter(polygonFilter())

        val fillLayer = FillLayer("campus-places-fill-layer", "campus-places-source")
        // Fill and outline share polygonFilter, so a polygon's fill and outline are hidden or
        // shown together.
        fillLayer.setFilter(polygonFilter())
        fillLayer.setProperties(
            PropertyFactory.fillColor(Expression.get("fill_color")),
            PropertyFactory.fillOpacity(Expression.get("fill_opacity")),
        )

        // Campus place symbols sit under the building and campus symbols. The line and then the
        // fill go directly beneath them, keeping each fill under its outline.
        style.addLayerBelow(symbolLayer, "buildings-symbol-layer")
        style.addLayerBelow(lineLayer, "campus-places-symbol-layer")
        style.addLayerBelow(fillLayer, "campus-places-line-layer")
    }

    private fun addBuildingPlaces(style: Style) {
        buildingPlacesSource = GeoJsonSource("building-places-source")
        style.addSource(buildingPlacesSource!!)

        val symbolLayer = SymbolLayer("building-places-symbol-layer", "building-places-source")
        symbolLayer.setProperties(
            PropertyFactory.iconImage(Expression.get("icon_name")),
            PropertyFactory.symbolSortKey(Expression.get("order")),
            PropertyFactory.textField(Expression.get("title")),
            PropertyFactory.textFont(MarkerDefaults.regularFonts),
            PropertyFactory.textHaloColor("white"),
            PropertyFactory.textHaloWidth(1f),
            PropertyFactory.textAnchor("left"),
            PropertyFactory.textOffset(MarkerDefaults.unitOffsets),
            PropertyFactory.iconSize(
                Expression.coalesce(
                    Expression.get("icon_scale"),
                    Expression.literal(iconScale)
                )
            ),
            PropertyFactory.textSize(
                Expression.step(
                    Expression.zoom(),
                    Expression.literal(0f), Expression.stop(14f, 12)
                )
            ),
            PropertyFactory.textOptional(true),
        )

        symbolLayer.setFilter(pointFilter())

        val lineLayer = LineLayer("building-places-line-layer", "building-places-source")
        lineLayer.setProperties(
            PropertyFactory.lineColor(Expression.get("stroke_color")),
            PropertyFactory.lineOpacity(Expression.get("stroke_opacity")),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.stop(15f, 0.0),
                    Expression.stop(21f, Expression.toNumber(Expression.get("stroke_width")))
                )
            )
        )

        lineLayer.setFilter(polygonFilter())

        val fillLayer = FillLayer("building-places-fill-layer", "building-places-source")
        fillLayer.setFilter(polygonFilter())
        fillLayer.setProperties(
            PropertyFactory.fillColor(Expression.get("fill_color")),
            PropertyFactory.fillOpacity(Expression.get("fill_opacity")),
        )

        // Anchored under campus-places-symbol-layer, so building place symbols draw beneath campus
        // place symbols, while building place fills and lines land above the campus place ones.
        style.addLayerBelow(symbolLayer, "campus-places-symbol-layer")
        style.addLayerBelow(lineLayer, "building-places-symbol-layer")
        style.addLayerBelow(fillLayer, "building-places-line-layer")
    }

    private fun addBarrierPlaceholders(style: Style) {
        val fakeSource = GeoJsonSource("fake-source")

        // The two symbol layers act as fixed insertion points; this one sits under every place
        // layer, so campus stacks added below it stay beneath all place fills.
        val campusLayer = SymbolLayer("campus-barrer-layer", "fake-source")
        style.addLayerBelow(campusLayer, "campus-places-fill-layer")

        val buildingLayer = SymbolLayer("building-barrer-layer", "fake-source")
        // Placed directly above the campus anchor, so building stacks inserted below it end up
        // over the campus stacks.
        style.addLayerAbove(buildingLayer, "campus-barrer-layer")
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

    private fun addDisableLayers(style: Style) {
        disableSource = GeoJsonSource("disable-source")
        // Same pattern as the other GeoJSON sources: the source is kept in a field and later
        // refilled by setDisable.
        style.addSource(disableSource!!)

        val disableFill = FillLayer("disable-fill-layer", "disable-source")
        // Semi-transparent dark fill; there is no filter, so every polygon in the source is
        // shaded.
        disableFill.setProperties(
            PropertyFactory.fillColor(Expression.literal("#151920")),
            PropertyFactory.fillOpacity(Expression.literal(0.5)),
        )

        val disableLine = LineLayer("disable-line-layer", "disable-source")
        disableLine.setProperties(
            PropertyFactory.lineColor(Expression.literal("#151920")),
            PropertyFactory.lineOpacity(Expression.literal(1.0)),
            PropertyFactory.lineWidth(Expression.literal(4.0))
        )

        // addLayer appends to the top, so these cover every layer present at this point of init.
        style.addLayer(disableFill)
        style.addLayer(disableLine)
    }

    // ---------- HELPERS ----------

    private fun addCampusBarrier(style: Style, layer: HasSysId) {
        // Returns without adding anything when the anchor layer is missing. HasSysId types other
        // than the two handled fall through the when and are skipped.
        style.getLayer("campus-barrer-layer") ?: return
        when (layer) {
            is DomainRasterLayer -> addRasterBarrier(style, layer, "campus-barrer-layer")
            is GeojsonLayer -> addPolygonLayers(style, layer, "campus-barrer-layer")
        }
    }

    private fun addBuildingBarrier(style: Style, layer: HasSysId) {
        style.getLayer("building-barrer-layer") ?: return
        when (layer) {
            is DomainRasterLayer -> addRasterBarrier(style, layer, "building-barrer-layer")
            is GeojsonLayer -> addPolygonLayers(style, layer, "building-barrer-layer")
        }
    }

    private fun addRasterBarrier(style: Style, layer: DomainRasterLayer, beforeLayerId: String) {
        // The tile URL comes from the sysId plus the layer version. Bounds limit tile requests to
        // the layer's extent, and the tile zoom range limits which zoom levels are fetched.
        val tileSet = TileSet(
            "2.1.0",
            tilesUrlBuilder.buildTileUrl(layer.sysId, layer.version.toString())
        ).apply {
            setBounds(
                layer.longitudeMin,
                layer.latitudeMin,
                layer.longitudeMax,
                layer.latitudeMax,
            )
            setMaxZoom(layer.tilesMaxZoom)
            setMinZoom(layer.tilesMinZoom)
        }

        // Tile size 1024. Source and layer both use the sysId, which matches the ids the removal
        // loops look up.
        val rasterSource = RasterSource(layer.sysId, tileSet, 1024)
        style.addSource(rasterSource)

        // Layer min and max zoom control when the layer is visible, apart from the tile zoom range
        // set on the source.
        val rasterLayer1 = RasterLayer(layer.sysId, layer.sysId).apply {
            setMaxZoom(layer.maxZoom)
            setMinZoom(layer.minZoom)
        }

        style.addLayerBelow(rasterLayer1, beforeLayerId)
    }

    private fun addPolygonLayers(style: Style, layer: GeojsonLayer, beforeLayerId: String) {
        // If a source with this sysId already exists the call does nothing, so a sysId repeated in
        // one list adds only one stack.
        if (style.getSource(layer.sysId) != null) return

        val source = GeoJsonSource(layer.sysId)
        style.addSource(source)

        val fillLayer = FillLayer("fill-${layer.sysId}", layer.sysId).apply {
            setProperties(
                PropertyFactory.fillColor(layer.fillColor),
                PropertyFactory.fillOpacity(layer.fillOpacity)
            )
            setMinZoom(layer.minZoom)
            setMaxZoom(layer.maxZoom)
            // The fill takes only Polygon geometries. The line layer has no filter, so it outlines
            // polygons and also draws any line features.
            setFilter(Expression.eq(Expression.geometryType(), "Polygon"))
        }

        style.addLayerBelow(fillLayer, beforeLayerId)

        val lineLayer = LineLayer("line-${layer.sysId}", layer.sysId).apply {
            setProperties(
                PropertyFactory.lineColor(layer.strokeColor),
                PropertyFactory.lineOpacity(layer.strokeOpacity),
                PropertyFactory.lineWidth(layer.strokeWidth)
            )
            setMinZoom(layer.minZoom)
            setMaxZoom(layer.maxZoom)
        }

        // Also inserted directly under the anchor, so it ends up above the fill added just before.
        style.addLayerBelow(lineLayer, beforeLayerId)

        // The GeoJSON is set only after both layers read from this source.
        source.setGeoJson(layer.featureCollection)
    }

    /**
     * Shows a polygon only if polygon_display is truthy and the zoom lies between min_zoom and
     * max_zoom, which default to 15 and 50. A feature without either bound is hidden at zoom 14
     * and shown at 16.
     */
    private fun polygonFilter() = Expression.all(
        Expression.eq(Expression.geometryType(), "Polygon"),
        Expression.toBool(Expression.get("polygon_display")),
        Expression.gte(
            Expression.zoom(),
            Expression.coalesce(Expression.get("min_zoom"), Expression.literal(15.0))
        ),
        Expression.lte(
            Expression.zoom(),
            Expression.coalesce(Expression.get("max_zoom"), Expression.literal(50.0))
        )
    )

    /**
     * Same zoom window as polygonFilter, applied to Point features whose marker_display is truthy.
     */
    private fun pointFilter() = Expression.all(
        Expression.toBool(Expression.get("marker_display")),
        Expression.eq(Expression.geometryType(), "Point"),
        Expression.gte(
            Expression.zoom(),
            Expression.coalesce(Expression.get("min_zoom"), Expression.literal(15.0))
        ),
        Expression.lte(
            Expression.zoom(),
            Expression.coalesce(Expression.get("max_zoom"), Expression.literal(50.0))
        ),
    )
}
