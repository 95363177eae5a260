/*
 * Declares the map calls made to the instance. Setup takes the map view options and answers
 * through a callback with either a body or an exception. The suspend calls fetch one object, a
 * campus, a floor or directions, and wrap the answer or its failure in a Result.
 */
package com.zennetec.indoormap.repository

import app.indoormap.domain.Campus
import app.indoormap.domain.DirectionMode
import app.indoormap.domain.MapItem
import app.indoormap.domain.MapNode.MapCampus
import app.map.annotation.MapViewOptions
import com.zennetec.indoormap.data.model.DirectionBody
import com.zennetec.indoormap.data.model.FloorBody
import com.zennetec.indoormap.data.model.GetOneBody
import com.zennetec.indoormap.data.model.InitializationBody

/**
 * The map REST API of the instance (see [Remote]).
 */
interface IndoorMapRepository {
    fun initialize(
        mapViewOptions: MapViewOptions,
        callback: (InitializationBody?, Exception?) -> Unit
    )

    suspend fun fetchObject(viewTypeId: String, sysId: String, objectClass: String): Result<GetOneBody>

    suspend fun fetchCampusResponse(viewTypeId: String, campusSysId: String): Result<Campus>

    suspend fun fetchFloorResponse(viewTypeId: String, floorSysId: String): Result<FloorBody>

    /**
     * Route between two map items of one campus, in the chosen direction mode.
     */
    suspend fun fetchDirection(
        campus: MapCampus,
        mode: DirectionMode,
        from: MapItem,
        to: MapItem
    ): Result<DirectionBody>
}
