/*
 * Mutable Gson-mapped camera state holding center, bearing, pitch, zoom and a padding list; every
 * field is nullable and defaults to null, so any of them may be left unset.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class CameraEntity(
    @SerializedName("center")
    var center: CoordinateEntity? = null,
    @SerializedName("bearing")
    var bearing: Double? = null,
    @SerializedName("pitch")
    var pitch: Double? = null,
    @SerializedName("zoom")
    var zoom: Double? = null,
    @SerializedName("padding")
    var padding: List<Double>? = null
)
