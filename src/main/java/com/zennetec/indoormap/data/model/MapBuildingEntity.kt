/*
 * Describes a building by a required sys_id, with title and address defaulting to null.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class MapBuildingEntity(
    @SerializedName("sys_id")
    val sysId: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("address")
    val address: String? = null
) : MapObjectEntity
