/*
 * Holds optional drawing settings for a place: icon name and scale, order, polygon and marker
 * display flags, and stroke and fill color, opacity and width.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin generates a no-argument constructor; any key missing
 * from the JSON leaves its property null.
 */
data class PlaceStyleEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon_name")
    val iconName: String? = null,
    @SerializedName("icon_scale")
    val iconScale: Float? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("polygon_display")
    val polygonDisplay: Boolean? = null,
    @SerializedName("marker_display")
    val markerDisplay: Boolean? = null,
    @SerializedName("stroke_color")
    val strokeColor: String? = null,
    @SerializedName("stroke_opacity")
    val strokeOpacity: Float? = null,
    @SerializedName("stroke_width")
    val strokeWidth: Float? = null,
    @SerializedName("fill_color")
    val fillColor: String? = null,
    @SerializedName("fill_opacity")
    val fillOpacity: Float? = null
)
