package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

/**
 * Describes a campus by a required sys_id and a nullable title with no default.
 */
data class MapCampusEntity(
    @SerializedName("sys_id")
    val sysId: String,
    @SerializedName("title")
    val title: String?
) : MapObjectEntity
