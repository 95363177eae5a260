/*
 * Gson maps a direction mode here: id, title, average speed and an optional image.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class DirectionModeEntity(
    @SerializedName("sys_id") val sysId: String,
    @SerializedName("title") val title: String,
    @SerializedName("averageSpeed") val averageSpeed: Float,
    @SerializedName("image") val image: String?,
)
