package com.zennetec.indoormap.repository

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.zennetec.indoormap.data.model.CameraEntity
import com.zennetec.indoormap.data.model.DirectionEntity
import com.zennetec.indoormap.data.model.FloorEntity
import com.zennetec.indoormap.data.model.IconEntity
import com.zennetec.indoormap.data.model.InitializationResponse
import com.zennetec.indoormap.data.model.LayerEntity
import app.indoormap.domain.Building
import app.indoormap.domain.Campus
import app.indoormap.domain.HasSysId
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode.MapBuilding
import app.indoormap.domain.MapNode.MapCampus
import app.indoormap.domain.MapNode.MapFloor
import app.indoormap.domain.MapPlaceStyle
import app.indoormap.domain.MapSegment
import app.badge.MapFeatureFactory
import app.map.annotation.DirectionMarker
import app.map.annotation.DirectionOptions

/**
 * In-memory store for the map data.
 *
 * Holds campus/building hierarchies, floors, markers, place styles, icons and
 * route directions, together with the current selection.
 */
class MapDataStore {
    // ========== State ==========

    // Currently selected map elements
    var selectedCampus: MapCampus? = null
    var selectedPlace: MapCampus? = null
    var selectedBuilding: MapBuilding? = null
    var hoveredBuilding: MapBuilding? = null
    var pendingFloorId: String? = null

    // Initialization data
    var initResponse: InitializationResponse? = null

    // Route-related data
    var direction: DirectionEntity? = null
    var routeEntity: DirectionOptions? = null
    var selectedSysId: String? = null
        /**
         * Changed only through selectSysId.
         */
        private set
    var placeIds: List<String>? = null
    var routeId: String? = null

    // Campuses keyed by its system ID
    val campusMap: MutableMap<String, Campus> = mutableMapOf()

    // Building data keyed by its system ID
    val buildingMap: MutableMap<String, Building> = mutableMapOf()
    /**
     * Keyed by building sys ID. Switching back to a building restores the floor last chosen there.
     */
    val buildingHolders: MutableMap<String, FloorHolder> = mutableMapOf()

    // Floor data keyed by its system ID
    val floorEntities: MutableMap<String, FloorEntity> = mutableMapOf()

    // Route visualization elements
    var routes: List<DirectionMarker> = mutableListOf()

    // Collections for place styling, marker management
    val placeStyles: MutableMap<String, MapPlaceStyle> = mutableMapOf()
    val markers: MutableList<MapMarker> = mutableListOf()

    /**
     * Stores the selected system ID.
     */
    fun selectSysId(sysId: String) {
        selectedSysId = sysId
    }

    // ========== Layer and Feature Access ==========

    /**
     * Gets the feature collection from the initialization response.
     */
    fun getFeatureCollection(): FeatureCollection? = initResponse?.featureCollection

    /**
     * Gets the flat list of features on the selected floor in the selected building on the selected campus
     */
    fun getSelectedFloorFeatures(): FeatureCollection =
        getSelectedFloor()?.sysId?.let { floorEntities[it]?.featureCollection } ?: FeatureCollection
            .fromFeatures(emptyList())

    /**
     * Gets the flat list of layers on the selected floor in the selected building on the selected campus
     */
    fun getSelectedFloorLayers(): List<LayerEntity> = getSelectedFloor()?.sysId?.let { floorEntities[it]?.layers } ?: emptyList()

    /**
     * Gets the flat list of features on the campus that is currently selected
     */
    fun getCampusFeatures(): FeatureCollection =
        selectedCampus?.sysId?.let { campusMap[it]?.featureCollection } ?: FeatureCollection.fromFeatures(
            emptyList(),
        )

    // ========== Selection Management ==========

    /**
     * Updates the current floor selection within the building holder.
     *
     * @param selected The floor to set as selected, or null to clear selection
     */
    fun setFloor(selected: MapFloor?) {
        // A null floor, or a floor that belongs to no loaded building, leaves every holder
        // unchanged.
        if (selected != null) {
            val buildingId = findBuildingIdForFloor(selected.sysId)
            if (buildingId != null) {
                if (buildingHolders.containsKey(buildingId)) {
                    buildingHolders[buildingId]?.floor = selected
                } else {
                    buildingHolders[buildingId] = FloorHolder(selected)
                }
            }
        }
    }

    /**
     * Retrieves the currently selected floor for the active building.
     *
     * @return The selected floor, or null if none is selected
     */
    fun getSelectedFloor(): MapFloor? {
        // This is not a pure getter. It may clear pendingFloorId and writes its result into the
        // building's holder.
        val buildingId = selectedBuilding?.sysId ?: return null

        // 1. If there is a pending floor and it belongs to the selected building,
        //    always honor it.
        val pendingId = pendingFloorId
        val pendingFloor =
            pendingId?.let { id ->
                val inSelectedBuilding = getFloorsOfSelectedBuilding().any { it.sysId == id }
                if (inSelectedBuilding) findFloorBySysId(id) else null
            }

        // Priority order is the pending floor, then the holder's floor, then the building's
        // default floor.
        val selected =
            pendingFloor
                ?: (buildingHolders[buildingId]?.floor ?: buildingMap[buildingId]?.defaultFloor)

        // consume the pending floor id once we actually used it
        if (pendingFloor != null) {
            pendingFloorId = null
            if (!buildingHolders.containsKey(buildingId)) {
                buildingHolders[buildingId] = FloorHolder(pendingFloor)
            }
        }

        // This only takes effect when the building already has a holder. Without one, the default
        // floor is returned each time and is never stored.
        buildingHolders[buildingId]?.floor = selected
        return selected
    }

    // ========== Entity Lookup and Traversal ==========

    private fun findFloorById(floorId: String): MapFloor? {
        // Searches every building, unlike findFloorBySysId. The first floor with a matching ID
        // wins.
        for (building in buildingMap.values) {
            for (floor in building.floors) {
                if (floor.sysId == floorId) {
                    return floor
                }
            }
        }
        return null
    }

    /**
     * Gets the icons from the currently selected campus, or from the initialization
     * response when no campus is selected.
     */
    fun getIcons(): List<IconEntity> =
        selectedCampus?.let { campusMap[it.sysId]?.icons ?: emptyList() } ?: initResponse?.icons ?: emptyList()

    /**
     * Finds the camera position for a given place ID.
     */
    fun findCameraForPlace(placeSysId: String): CameraEntity? {
        // Search all floors for a Point feature whose properties.sys_id matches
        for ((floorId, fe) in floorEntities) {
            // Floors are scanned in the order they were stored, and the first floor with a match
            // wins.
            val match = findFeatureBySysId(fe.featureCollection.features(), placeSysId)
            if (match != null) {
                // This is null when the floor ID belongs to no loaded building.
                val floor = findFloorById(floorId)
                return MapFeatureFactory.toCameraEntity(match, floor)
            }
        }

        // Otherwise search campus-level features
        val allCampus = getCampusFeatures().features()
        val campusMatch = findFeatureBySysId(allCampus, placeSysId)
        if (campusMatch != null) {
            // Campus-level cameras: no floor context
            return MapFeatureFactory.toCameraEntity(campusMatch, null)
        }

        return null
    }

    // ========== Remove helpers ==========

    fun removeMarker(mapMarker: MapMarker) {
        // Removes every marker that shares this uuid, not just one.
        markers.removeIf { it.uuid == mapMarker.uuid }
    }

    fun removePlaceStyle(placeId: String) {
        placeStyles.remove(placeId)
    }

    /**
     * Returns the items registered under the currently selected campus, or an empty list.
     */
    fun getCampusItems(): List<HasSysId> = selectedCampus?.sysId?.let { campusMap[it]?.layers } ?: emptyList()

    /**
     * Returns the markers on the currently selected floor, including markers that have no floor.
     */
    fun getMarkersOnSelectedFloor(): List<MapMarker> =
        markers.filter { marker ->
            val floor = marker.coordinates.floor
            // getSelectedFloor runs once per marker that has a floor, and its first call may
            // consume pendingFloorId.
            floor == null || floor.sysId == getSelectedFloor()?.sysId
        }

    /**
     * Retrieves all floors in the currently selected building.
     *
     * @return List of floors in the selected building, or empty list if none
     */
    fun getFloorsOfSelectedBuilding(): List<MapFloor> = selectedBuilding?.sysId?.let { buildingMap[it]?.floors } ?: emptyList()

    /**
     * Searches only the selected building, so a floor elsewhere gives null.
     */
    fun findFloorBySysId(floorSysId: String): MapFloor? = getFloorsOfSelectedBuilding().firstOrNull { it.sysId == floorSysId }

    /**
     * Finds the building that contains the specified floor.
     *
     * @param floorId The identifier of the floor to find
     * @return The building identifier, or null if not found
     */
    fun findBuildingIdForFloor(floorId: String): String? {
        for ((buildingId, building) in buildingMap) {
            // Buildings are checked in insertion order, so a floor ID shared by several buildings
            // resolves to the first one added.
            if (building.floors.any { it.sysId == floorId }) return buildingId
        }
        return null
    }

    private fun findFeatureBySysId(
        features: List<Feature>?,
        sysId: String,
    ): Feature? {
        if (features == null) return null
        for (f in features) {
            val geometry = f.geometry()
            // A missing sys_id property gives null, which never equals sysId.
            val sys = f.properties()?.get("sys_id")?.asString
            // Only Point features are matched
            if (geometry is Point && sys == sysId) return f
        }
        return null
    }

    /**
     * Computes the value for a segment from its floor's building, or else from its campus.
     */
    fun computeSegmentDistance(segmentEntity: MapSegment): Double {
        val floor = segmentEntity.floor
        // Uses the floor's building when the segment has a floor. Otherwise it uses the campus,
        // whose ID may be null.
        return if (floor != null) {
            MapFeatureFactory.getEnteringZoom(getFeatureCollection(), floor.buildingId)
        } else {
            MapFeatureFactory.getEnteringZoom(getFeatureCollection(), segmentEntity.campus?.sysId)
        }
    }

    // ========== Marker and Place Styling Management ==========

    /**
     * Adds a marker to the map data store.
     *
     * @param mapMarker The marker to add
     */
    fun addMarker(mapMarker: MapMarker) {
        this.markers.add(mapMarker)
    }

    /**
     * Adds or updates a place style configuration.
     *
     * @param placeId The unique identifier for the place
     * @param placeStyle The style configuration for the place
     */
    fun putPlaceStyle(
        placeId: String,
        placeStyle: MapPlaceStyle,
    ) {
        // Replaces any style already stored under placeId.
        this.placeStyles[placeId] = placeStyle
    }

    /**
     * Adds multiple place style entries at once.
     *
     * @param placeStyles Map of place IDs to their corresponding place styles
     */
    fun putPlaceStyles(placeStyles: Map<String, MapPlaceStyle>) {
        for ((id, style) in placeStyles) {
            // Entries with matching IDs overwrite existing styles. Other entries are kept.
            this.placeStyles[id] = style
        }
    }

    // ========== Data Population and Storage ==========

    /**
     * Adds a building to the building collection.
     *
     * @param building The building entity to add
     */
    fun addBuilding(building: Building) {
        // Keyed by the building's own sys ID, and an existing entry is replaced.
        this.buildingMap[building.building.sysId] = building
    }

    /**
     * Adds a floor to the floor collection.
     *
     * @param floorId The identifier for the floor
     * @param floorResponse The floor entity to store
     */
    fun putFloor(
        floorId: String,
        floorResponse: FloorEntity,
    ) {
        // Replaces any floor entity already stored under floorId.
        this.floorEntities[floorId] = floorResponse
    }

    /**
     * Adds a campus to the campus collection and includes all of its buildings.
     *
     * @param campus The campus entity to add
     */
    fun addCampus(campus: Campus) {
        // Re-adding a campus replaces it and overwrites buildings that have the same ID. Buildings
        // no longer listed stay in buildingMap.
        this.campusMap[campus.campus.sysId] = campus
        for (building in campus.buildings) {
            this.addBuilding(building)
        }
    }

    // ========== Building Lookup Methods ==========

    /**
     * Retrieves a building by its system identifier.
     *
     * @param buildingSysId The identifier of the building
     * @return The building, or null if not found
     */
    fun getBuildingByFloorId(buildingSysId: String): MapBuilding? = buildingMap[buildingSysId]?.building
}
