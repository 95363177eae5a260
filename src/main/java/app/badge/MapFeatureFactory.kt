/*
 * Turns route data, marker models and map feature collections into Mapbox GeoJSON features for
 * display. Route segments become property-free LineStrings, chosen by floor and campus. Connector,
 * start and end markers become Point features with marker_* properties, all built through
 * toMarkerFeature. Existing collections can be filtered by sys_id, restyled from a sys_id-to-style
 * map, or turned into a mask around one campus. The object keeps no state, and every icon scale
 * passes through the caller's getIconScale function; the result of buildConnectorAnnotations is
 * meant to feed buildAnnotations.
 */
package app.badge

import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode
import app.indoormap.domain.MapPlaceStyle
import app.map.annotation.DirectionMarker
import app.map.annotation.DirectionOptions
import app.map.annotation.MarkerOptions
import app.map.filter.FeatureRules
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.zennetec.indoormap.data.model.CameraEntity
import com.zennetec.indoormap.data.model.CoordinateEntity
import com.zennetec.indoormap.data.model.DirectionEntity
import com.zennetec.indoormap.data.model.SegmentEntity

object MapFeatureFactory {

    /**
     * Build line features for the route segments shown on the given floor or campus.
     */
    fun buildRouteLines(
        direction: DirectionEntity,
        campus: MapNode.MapCampus,
        floor: MapNode.MapFloor?,
    ): FeatureCollection {
        // A segment is kept when its floor is the shown floor, or when it is on the shown campus
        // and either touches the floor or is the route's only segment. With a null floor,
        // matchesFloor is false and touchesFloor is true, so every segment on the campus is kept.
        val features = direction.segments
            .filter { segment ->
                matchesFloor(segment, floor) || (matchesCampus(
                    segment,
                    campus
                ) && (touchesFloor(segment, floor) || direction.segments.size == 1))
            }
            .map { segmentToFeature(it) }

        // Each kept segment becomes one LineString in route order, with no properties attached.
        return FeatureCollection.fromFeatures(features)
    }

    /**
     * Remove the point start/end markers whose sys ids match the given ones.
     */
    fun excludeFeatures(
        featureCollection: FeatureCollection?,
        excludedStartMarkerSysId: String?,
        excludeEndMarkerSysId: String?,
    ): FeatureCollection {
        // A null collection or a null feature list gives an empty collection.
        val filtered = mutableListOf<Feature>()
        featureCollection?.let {
            it.features()?.forEach { feature ->
                val shouldSkip = excludedStartMarkerSysId?.let { startId ->
                    FeatureRules.isStartMarker(feature) &&
                            FeatureRules.sysIdOf(feature) == startId &&
                            feature.geometry() is Point
                } ?: false
                val shouldSkipEnd = excludeEndMarkerSysId?.let { endId ->
                    FeatureRules.isEndMarker(feature) &&
                            FeatureRules.sysIdOf(feature) == endId &&
                            feature.geometry() is Point
                } ?: false

                // A feature is dropped only when all three hold: the start or end flag is set, its
                // sys id matches, and its geometry is a Point. A null id turns off that check, so
                // with both ids null every feature is kept.
                if (!shouldSkip && !shouldSkipEnd) {
                    filtered.add(feature)
                }
            }
        }

        return FeatureCollection.fromFeatures(filtered)
    }

    /**
     * Style each feature based on its sysId.
     */
    fun applyStyles(
        featureCollection: FeatureCollection?,
        styles: Map<String, MapPlaceStyle>,
        getIconScale: (Float) -> Number,
    ): FeatureCollection {
        val resultFeatures = mutableListOf<Feature>()
        // Used only to turn the style entity into a JsonObject, so its keys are whatever names
        // Gson gives the entity's fields.
        val gson = GsonBuilder().create()
        featureCollection?.features()?.forEach { feature ->
            val sysId = feature.properties()?.get("sys_id")?.asString

            // Features with no properties or no sys_id go into the result unchanged.
            var tweakedFeature = feature
            feature.properties()?.let { properties ->
                sysId?.let {
                    // Shift the order of every feature that has a sys id by 10000
                    properties.addProperty(
                        "order",
                        (if (properties["order"] == null || properties["order"].isJsonNull) 0 else properties["order"].asInt) + 10000
                    )

                    // The order shift above is written before the deepCopy below, so the styled
                    // copy carries it too. For example, an order of 5 becomes 10005, and a missing
                    // or JSON-null order becomes 10000.
                    val placeStyle = styles[sysId]

                    placeStyle?.let {
                        // The copy is merged instead of the feature's own properties, so the style
                        // keys are not written into the input feature.
                        val newProperties = properties.deepCopy()
                        val styleObject: JsonObject = gson.toJsonTree(
                            MapPlaceStyle.toEntity(placeStyle)
                        ).asJsonObject

                        // Overlay the style's properties onto a copy of the original ones
                        val combinedProperties = mergeProperties(newProperties, styleObject)

                        // Rescale the icon through the caller's scale function
                        if (combinedProperties.has("icon_scale")) {
                            // The style's icon_scale is replaced by the caller's scaled value. For
                            // example, if getIconScale doubles its input, 0.5 becomes 1.0.
                            combinedProperties.addProperty(
                                "icon_scale",
                                getIconScale(combinedProperties["icon_scale"].asFloat)
                            )
                        }
                        // The new feature is built only from the old geometry and the merged
                        // properties.
                        tweakedFeature = Feature.fromGeometry(feature.geometry(), combinedProperties)
                    }
                }

            }
            // Every input feature appears once in the result, in input order, either as it was or
            // in its styled form.
            resultFeatures.add(tweakedFeature)
        }
        return FeatureCollection.fromFeatures(resultFeatures)
    }

    /**
     * Filter the map dataset to only the selected sysId, preferring campus data when found.
     */
    fun filterFeatureCollection(
        campusFeatureCollection: FeatureCollection,
        buildingFeatureCollection: FeatureCollection,
        sysId: String?,
    ): FeatureCollection {
        // A null sysId matches nothing.
        sysId ?: return FeatureCollection.fromFeatures(emptyList())

        val campusFeatures =
            FeatureCollection.fromFeatures(filterBySysId(sysId, campusFeatureCollection))
        // Both collections are filtered, even though the building result is used only when the
        // campus has no match.
        val buildingFeatures = filterBySysId(sysId, buildingFeatureCollection)

        // Campus matches take precedence, and building matches are returned only when no campus
        // feature has this sys_id.
        return if (campusFeatures.features()!!.isEmpty()) {
            FeatureCollection.fromFeatures(buildingFeatures)
        } else {
            campusFeatures
        }
    }

    /**
     * A feature matches only when sys_id is present, not JSON null, and equal as a string. Null
     * features and features without properties are skipped.
     */
    private fun filterBySysId(sysId: String, map: FeatureCollection): List<Feature> {
        val features = mutableListOf<Feature>()
        map.features()?.forEach { feature ->
            feature ?: return@forEach
            feature.properties()?.let { properties ->
                if (properties.has("sys_id") &&
                    !properties["sys_id"].isJsonNull &&
                    properties["sys_id"].asString == sysId
                ) {
                    features.add(feature)
                }
            }
        }
        return features
    }

    /**
     * Build markers for connectors on the given floor that lead to a different floor.
     */
    fun buildConnectorAnnotations(segments: List<SegmentEntity>, floor: MapNode.MapFloor?): List<DirectionMarker> {
        val items = mutableListOf<DirectionMarker>()

        segments.forEach { segment ->
            val nextFloor = segment.nextFloor
            // A connector marker is made only when the segment moves to a different floor, starts
            // on the shown floor, is not the route's end, and has a next connector. segment.path
            // must be non-empty, because last() throws on an empty list.
            if (nextFloor != null && segment.floor != null) {
                if (nextFloor.sysId != segment.floor.sysId &&
                    segment.floor.sysId == floor?.sysId &&
                    !segment.isEnd &&
                    segment.nextConnector != null
                ) {
                    // The marker sits on the segment's last path point. isUp is true when the
                    // floor number rises, for example from 2 to 3.
                    items.add(
                        DirectionMarker(
                            coordinates = CoordinateEntity(
                                latitude = segment.path.last().latitude,
                                longitude = segment.path.last().longitude,
                                floor = segment.floor,
                            ),
                            nextFloor = MapNode.MapFloor.from(segment.nextFloor),
                            isUp = segment.floor.number < segment.nextFloor.number,
                        )
                    )
                }
            }
        }

        return items
    }

    /**
     * Build marker features for the connectors and the start/end points.
     */
    fun buildAnnotations(
        connectorAnnotations: List<DirectionMarker>,
        direction: DirectionEntity,
        campus: MapNode.MapCampus,
        floor: MapNode.MapFloor?,
        options: DirectionOptions?,
        getIconScale: (Float) -> Number,
    ): FeatureCollection {
        // Every connector marker gets its key as both id and title, a fixed icon scale of 0.3
        // (passed through getIconScale), a bottom-left title anchor, and the shift offsets (10,
        // -10).
        val items = connectorAnnotations.map { marker ->
            toMarkerFeature(
                MapMarker(
                    uuid = marker.key,
                    coordinates = MapCoordinate.fromEntity(marker.coordinates),
                    markerOptions = MarkerOptions(
                        title = marker.key,
                        iconScale = 0.3f,
                        titleAnchor = "bottom-left",
                        titleOffset = MarkerDefaults.shiftOffsets,
                    )
                ),
                getIconScale
            )
        }.toMutableList()

        // The start and end markers are looked up separately, and each may be null when no
        // matching segment carries the flag.
        val startPoint = findEndpointMarker(
            direction,
            campus,
            floor,
            true,
            options?.startMarkerOptions,
            getIconScale
        )
        val endPoint = findEndpointMarker(
            direction,
            campus,
            floor,
            false,
            options?.endMarkerOptions,
            getIconScale
        )
        // The result lists connectors first, then the start marker, then the end marker, and
        // leaves out any missing endpoint.
        startPoint?.let { items.add(it) }
        endPoint?.let { items.add(it) }
        return FeatureCollection.fromFeatures(items)
    }

    /**
     * Find the starting or ending marker for the current floor.
     */
    fun findEndpointMarker(
        direction: DirectionEntity,
        campus: MapNode.MapCampus,
        floor: MapNode.MapFloor?,
        findingStartMarker: Boolean,
        markerOptions: MarkerOptions?,
        getIconScale: (Float) -> Number,
    ): Feature? {
        // Segments are scanned in route order, and the first matching segment that carries the
        // wanted flag wins.
        for (i in direction.segments.indices) {
            val segment = direction.segments[i]
            // A segment matches when its floor is the given floor or its campus is the given
            // campus. A null floor still allows a campus match.
            if ((segment.floor != null && floor != null && segment.floor.sysId == floor.sysId) || (segment.campus != null && campus.sysId == segment.campus.sysId)) {
                if (findingStartMarker && segment.isStart) {
                    // The start marker sits on the first point of the segment's path and the end
                    // marker on the last. Both carry the requested floor, not the segment's own
                    // floor.
                    return toMarkerFeature(
                        MapMarker(
                            uuid = "startingMarker",
                            coordinates = MapCoordinate(
                                latitude = segment.path.first().latitude,
                                longitude = segment.path.first().longitude,
                                floor = floor,
                            ),
                            markerOptions = markerOptions
                        ),
                        getIconScale
                    )
                } else if (!findingStartMarker && segment.isEnd) {
                    return toMarkerFeature(
                        MapMarker(
                            uuid = "endingMarker",
                            coordinates = MapCoordinate(
                                latitude = segment.path.last().latitude,
                                longitude = segment.path.last().longitude,
                                floor = floor,
                            ),
                            markerOptions = markerOptions
                        ),
                        getIconScale
                    )
                }
            }
        }
        // Null when no matching segment carries the wanted flag.
        return null
    }

    /**
     * Mask everything outside the selected campus.
     */
    fun maskAroundCampus(
        featureCollection: FeatureCollection,
        disableAround: String,
    ): FeatureCollection {
        featureCollection.features()?.forEachIndexed { _, feature ->
            feature?.let {
                // Features missing object_class or sys_id are skipped.
                val objectClass = feature.properties()?.get("object_class")?.asString ?: return@forEachIndexed
                val sysId = feature.properties()?.get("sys_id")?.asString ?: return@forEachIndexed
                feature.geometry()
                    ?.let {
                        // Only the first Campus polygon whose sys_id equals disableAround is used.
                        if (objectClass == "Campus" && sysId == disableAround && it is Polygon) {
                            // The ring covers the whole longitude and latitude range and is closed
                            // by repeating its first point, as GeoJSON rings require.
                            val boundingPath = listOf(
                                Point.fromLngLat(-180.0, 90.0),
                                Point.fromLngLat(180.0, 90.0),
                                Point.fromLngLat(180.0, -90.0),
                                Point.fromLngLat(-180.0, -90.0),
                                Point.fromLngLat(-180.0, 90.0),
                            )
                            // The world ring becomes the outer ring and the campus's outer ring
                            // becomes a hole, so the polygon covers everything outside the campus.
                            // Inner rings of the campus are not carried over.
                            val modifiedGeometry =
                                Polygon.fromLngLats(listOf(boundingPath, it.coordinates()[0]))
                            // A single feature with no properties holds only the mask geometry.
                            return FeatureCollection.fromFeature(Feature.fromGeometry(modifiedGeometry))
                        }
                    }
            }
        }
        // Empty when no matching campus polygon exists, so nothing is masked.
        return FeatureCollection.fromFeatures(emptyList())
    }

    /**
     * The entering zoom stored on the feature with the given sys id, or 16 when there is none.
     */
    fun getEnteringZoom(sysMapEntity: FeatureCollection?, sysId: String?): Double {
        // The first feature whose sys_id equals the given id and that has an entering_zoom wins.
        // With a null sysId, the first feature that has no sys_id but does have a zoom would
        // match.
        sysMapEntity?.features()?.forEach { feature ->
            val featureSysId = feature?.properties()?.get("sys_id")?.asString
            val enteringZoom = feature?.properties()
                ?.get("entering_zoom")
                ?.asDouble
            if (featureSysId == sysId && enteringZoom != null) {
                return enteringZoom
            }
        }

        // The fallback zoom when no feature qualifies.
        return 16.0
    }

    // region helper
    fun buildMarkerCollection(markers: List<MapMarker>, getIconScale: (Float) -> Number): FeatureCollection {
        // Gives one marker feature per marker, in the same order.
        return FeatureCollection.fromFeatures(
            markers.map { marker ->
                toMarkerFeature(marker, getIconScale)
            }
        )
    }

    private fun segmentToFeature(segment: SegmentEntity): Feature {
        // Point.fromLngLat takes longitude first, so each path coordinate's two values are swapped
        // here.
        val points = segment.path.map { Point.fromLngLat(it.longitude, it.latitude) }
        return Feature.fromGeometry(LineString.fromLngLats(points))
    }

    /**
     * Style keys overwrite any properties of the same name. The passed object is changed in place
     * and then returned.
     */
    private fun mergeProperties(properties: JsonObject, style: JsonObject): JsonObject {
        for ((key, value) in style.entrySet()) {
            properties.add(key, value)
        }
        return properties
    }

    private fun matchesFloor(segment: SegmentEntity, floor: MapNode.MapFloor?): Boolean {
        // A null on either side means no match.
        return segment.floor != null && floor != null && segment.floor.sysId == floor.sysId
    }

    private fun matchesCampus(segment: SegmentEntity, campus: MapNode.MapCampus?): Boolean {
        return segment.campus != null &&
                campus != null &&
                segment.campus.sysId == campus.sysId
    }

    private fun touchesFloor(segment: SegmentEntity, floor: MapNode.MapFloor?): Boolean {
        // A null floor counts as touched, which lets every campus segment through in
        // buildRouteLines.
        return floor == null ||
                (segment.nextFloor != null && segment.nextFloor.sysId == floor.sysId) ||
                (segment.previousFloor != null && segment.previousFloor.sysId == floor.sysId)
    }

    /**
     * Only Point geometry gives a camera centre, and any other geometry returns null.
     */
    fun toCameraEntity(feature: Feature, floor: MapNode.MapFloor?): CameraEntity? {
        val geo = feature.geometry()
        return when (geo) {
            is Point -> {
                CameraEntity(
                    center = CoordinateEntity(
                        latitude = geo.latitude(),
                        longitude = geo.longitude(),
                        floor = floor?.let { MapNode.MapFloor.toEntity(it) },
                    )
                )
            }

            else -> null
        }
    }

    fun toMarkerFeature(
        marker: MapMarker,
        getIconScale: (Float) -> Number,
    ): Feature {
        val coordinates = marker.coordinates
        val item = Feature.fromGeometry(
            Point.fromLngLat(coordinates.longitude, coordinates.latitude)
        )

        item.addStringProperty("_id", marker.uuid)
        // The marker's floor number, taken from its coordinates, is stored on the feature.
        item.addNumberProperty("floor", coordinates.floor?.number)

        item.addStringProperty("title", marker.markerOptions?.title)
        item.addStringProperty("marker_title_color", marker.markerOptions?.titleColor)
        item.addStringProperty("marker_anchor", marker.markerOptions?.titleAnchor)
        // Offsets are written as a two-element JSON array only when exactly two values are given,
        // and other sizes are skipped.
        marker.markerOptions?.titleOffset?.let { offset ->
            if (offset.size == 2) {
                item.addProperty("marker_offset", JsonArray().apply {
                    add(offset[0])
                    add(offset[1])
                })
            }
        }
        marker.markerOptions?.iconOffset?.let { offset ->
            if (offset.size == 2) {
                item.addProperty("marker_icon_offset", JsonArray().apply {
                    add(offset[0])
                    add(offset[1])
                })
            }
        }
        item.addNumberProperty("marker_font_size", marker.markerOptions?.titleFontSize)
        item.addStringProperty("marker_icon_name", marker.markerOptions?.iconName)
        // The stored icon scale is the caller's scaled value, and no scale property is added when
        // the options have none.
        marker.markerOptions?.iconScale?.let { scale ->
            item.addNumberProperty("marker_icon_scale", getIconScale(scale))
        }
        item.addStringProperty("marker_icon_anchor", marker.markerOptions?.iconAnchor)
        return item
    }
    // endregion
}
