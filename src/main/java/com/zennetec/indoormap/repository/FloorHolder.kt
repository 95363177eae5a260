/*
 * Mutable holder for one building's selected floor, null until set.
 */
package com.zennetec.indoormap.repository

import app.indoormap.domain.MapNode.MapFloor

class FloorHolder(
    var floor: MapFloor? = null,
)
