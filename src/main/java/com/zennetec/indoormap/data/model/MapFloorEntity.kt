/*
 * Describes a floor by required sys_id, title, short title, a numeric number and a building_id
 * string.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

/**
 * number is a Float, so JSON values with a fractional part decode without loss.
 */
data class MapFloorEntity(
    @SerializedName("sys_id")
    val sysId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("short_title")
    val shortTitle: String,
    @SerializedName("number")
    val number: Float,
    @SerializedName("building_id")
    val buildingId: String
) : MapObjectEntity
