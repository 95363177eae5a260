/*
 * Describes a place by sys_id and title, typed as both DirectionPointEntity and MapObjectEntity.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class MapPlaceEntity(
    @SerializedName("sys_id")
    val sysId: String,
    @SerializedName("title")
    val title: String
) : DirectionPointEntity, MapObjectEntity
