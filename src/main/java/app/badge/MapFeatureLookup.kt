package app.badge

import android.graphics.PointF
import app.indoormap.domain.MapNode
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Resolves tap locations to typed map entities by querying the map's feature
 * layers by name (`buildings-polygon-layer`, `campuses-symbol-layer`, etc.).
 */
object MapFeatureLookup {

    // ── Click item hierarchy ──────────────────────────────────────────────────

    /**
     * Base for everything [clickAtScreen] returns. Each subclass carries the
     * tapped lat/lon and any containing campus/building polygons.
     */
    sealed class ClickItem {
        abstract val latitude: Double
        abstract val longitude: Double
        abstract val inCampus: MapNode.MapCampus?
        abstract val inBuilding: MapNode.MapBuilding?

        /** Tap landed on empty map — no feature hit. Still carries the tapped
         *  lat/lon. */
        data class MapClickItem(
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()

        data class CampusItem(
            val campus: MapNode.MapCampus,
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()

        data class BuildingItem(
            val building: MapNode.MapBuilding,
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()

        data class PlaceItem(
            val place: MapNode.MapPlace,
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()

        data class MarkerItem(
            val markerUuid: String,
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()

        data class DirectionMarkerItem(
            val directionMarkerUuid: String,
            override val latitude: Double,
            override val longitude: Double,
            override val inCampus: MapNode.MapCampus?,
            override val inBuilding: MapNode.MapBuilding?,
        ) : ClickItem()
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    private fun campusFromFeature(feature: Feature): MapNode.MapCampus? {
        // Both title and sys_id are required. If either is absent the feature yields null, the
        // same as no hit.
        val title = feature.properties()?.get("title")?.asString
        val sysId = feature.properties()?.get("sys_id")?.asString
        return if (sysId != null && title != null) MapNode.MapCampus(sysId, title) else null
    }

    private fun buildingFromFeature(feature: Feature): MapNode.MapBuilding? {
        val title = feature.properties()?.get("title")?.asString
        val sysId = feature.properties()?.get("sys_id")?.asString
        // Address is optional: an absent or JSON null value gives null without rejecting the
        // building.
        val address = feature.properties()?.get("address")?.let {
            if (it.isJsonNull) null else it.asString
        }
        return if (sysId != null && title != null) MapNode.MapBuilding(sysId, title, address) else null
    }

    /** Returns the campus polygon enclosing [point], or null if none. */
    private fun campusPolygonAt(map: MapboxMap, point: PointF): MapNode.MapCampus? {
        val feature = map.queryRenderedFeatures(
            point,
            "campuses-polygon-layer",
        ).firstOrNull()
        return feature?.let(::campusFromFeature)
    }

    /** Returns the building polygon enclosing [point], or null if none. */
    private fun buildingPolygonAt(map: MapboxMap, point: PointF): MapNode.MapBuilding? {
        val feature = map.queryRenderedFeatures(
            point,
            "buildings-polygon-layer",
        ).firstOrNull()
        return feature?.let(::buildingFromFeature)
    }

    private fun campusSymbolAt(map: MapboxMap, point: PointF): MapNode.MapCampus? {
        val feature = map.queryRenderedFeatures(
            point,
            "campuses-symbol-layer",
        ).firstOrNull()
        return feature?.let(::campusFromFeature)
    }

    private fun buildingSymbolAt(map: MapboxMap, point: PointF): MapNode.MapBuilding? {
        val feature = map.queryRenderedFeatures(
            point,
            "buildings-symbol-layer",
        ).firstOrNull()
        return feature?.let(::buildingFromFeature)
    }

    private fun placeAt(map: MapboxMap, point: PointF): MapNode.MapPlace? {
        // One query covers all four place layers. The first feature returned wins, whichever layer
        // it came from.
        val feature = map.queryRenderedFeatures(
            point,
            "campus-places-symbol-layer",
            "building-places-symbol-layer",
            "campus-places-fill-layer",
            "building-places-fill-layer",
        ).firstOrNull()
        if (feature != null) {
            // A missing title becomes an empty string, but a missing sys_id discards the hit.
            // Campuses and buildings need both.
            val title = feature.properties()?.get("title")?.asString ?: ""
            val sysId = feature.properties()?.get("sys_id")?.asString
            if (sysId != null) {
                return MapNode.MapPlace(sysId, title)
            }
        }
        return null
    }

    private fun markerUuidAt(map: MapboxMap, point: PointF): String? {
        val features = map.queryRenderedFeatures(
            point,
            "marker_layer",
        )
        // Marker ids are read from _id, not sys_id.
        return firstFeatureId(features)
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Returns the `_id` property of the first feature, or null if there is
     *  no feature or the property is missing or JSON null. */
    fun firstFeatureId(features: List<Feature>): String? {
        // Only the first feature is examined. A later feature that has an _id is ignored.
        val feature = features.firstOrNull() ?: return null
        val props = feature.properties() ?: return null
        // Gson's asString throws on JsonNull, so an absent or null _id returns null here.
        if (!props.has("_id") || props.get("_id").isJsonNull) return null
        return props.get("_id")?.asString
    }

    /**
     * Public, unlike the other layer lookups, and usable without a full clickAtScreen resolution.
     */
    fun MapboxMap.directionMarkerUuidAt(point: PointF): String? {
        val features = queryRenderedFeatures(
            point,
            "direction_marker_layer",
        )
        return firstFeatureId(features)
    }

    /** Returns the single most-specific item at the tap location, or a
     *  catch-all [ClickItem.MapClickItem] if nothing feature-shaped was hit.
     *
     *  Precedence (highest first): direction marker, campus symbol, building
     *  symbol, place, marker, empty map. The enclosing campus/building
     *  polygons are reported alongside in the item's `inCampus` /
     *  `inBuilding` fields, not as separate clicks. */
    fun MapboxMap.clickAtScreen(x: Float, y: Float): ClickItem {
        val point = PointF(x, y)
        // Latitude and longitude come from the tap point itself, not from the hit feature's
        // geometry.
        val ll = projection.fromScreenLocation(point)
        val lat = ll.latitude
        val lon = ll.longitude

        // Enclosing polygons are looked up before any early return, so every item carries them,
        // including direction markers.
        val insideCampus = campusPolygonAt(this, point)
        val insideBuilding = buildingPolygonAt(this, point)

        // Order sets precedence: the first non-null lookup wins, so a direction marker drawn over
        // a campus symbol is reported as the marker. Reordering changes what overlapping taps
        // resolve to.
        directionMarkerUuidAt(point)?.let {
            return ClickItem.DirectionMarkerItem(it, lat, lon, insideCampus, insideBuilding)
        }
        campusSymbolAt(this, point)?.let {
            return ClickItem.CampusItem(it, lat, lon, insideCampus, insideBuilding)
        }
        buildingSymbolAt(this, point)?.let {
            return ClickItem.BuildingItem(it, lat, lon, insideCampus, insideBuilding)
        }
        placeAt(this, point)?.let {
            return ClickItem.PlaceItem(it, lat, lon, insideCampus, insideBuilding)
        }
        markerUuidAt(this, point)?.let {
            return ClickItem.MarkerItem(it, lat, lon, insideCampus, insideBuilding)
        }
        return ClickItem.MapClickItem(lat, lon, insideCampus, insideBuilding)
    }

    /** The campus and the building the camera is focused on; null where there is none. */
    data class CameraFocus(
        val campus: MapNode.MapCampus?,
        val building: MapNode.MapBuilding?,
    )

    /**
     * Finds the campus polygon holding [center] and, once [zoom] has reached the building's
     * "entering_zoom" (16 when the feature has none), the building polygon holding it. Polygons
     * are told apart by their "object_class" ("Campus" or "Building"); the first match wins.
     */
    fun buildingFromFeature(
        featureCollection: FeatureCollection?,
        center: LatLng,
        zoom: Double,
    ): CameraFocus {
        val point = Point.fromLngLat(center.longitude, center.latitude)
        var campus: MapNode.MapCampus? = null
        var building: MapNode.MapBuilding? = null
        featureCollection?.features()?.forEach { feature ->
            val polygon = feature.geometry() as? Polygon ?: return@forEach
            val objectClass = feature.properties()?.get("object_class")
                ?.takeUnless { it.isJsonNull }?.asString
            when (objectClass) {
                "Campus" -> if (campus == null && TurfJoins.inside(point, polygon)) {
                    campus = campusFromFeature(feature)
                }
                "Building" -> if (building == null && TurfJoins.inside(point, polygon)) {
                    val enteringZoom = feature.properties()?.get("entering_zoom")
                        ?.takeUnless { it.isJsonNull }?.asDouble ?: 16.0
                    if (zoom >= enteringZoom) {
                        building = buildingFromFeature(feature)
                    }
                }
            }
        }
        return CameraFocus(campus, building)
    }

    fun MapboxMap.clickAtLatLng(latLng: LatLng): ClickItem {
        // Lookup works on rendered features in screen space, so the LatLng is projected first. The
        // reported lat/lon is projected back from float pixels and may differ slightly from
        // latLng.
        val point = projection.toScreenLocation(latLng)
        return clickAtScreen(point.x, point.y)
    }
}
