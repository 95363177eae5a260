package com.zennetec.indoormap.data.model

import d6.c

/**
 * Every property is nullable and defaults to null, so PlaceStyleEntity() with no arguments is
 * valid and readers must handle each value being absent.
 */
data class PlaceStyleEntity(
    @c("title")
    val title: String? = null,
    @c("icon_name")
    val iconName: String? = null,
    @c("icon_scale")
    val iconScale: Float? = null,
    @c("order")
    val order: Int? = null,
    @c("polygon_display")
    val polygonDisplay: Boolean? = null,
    @c("marker_display")
    val markerDisplay: Boolean? = null,
    @c("stroke_color")
    val strokeColor: String? = null,
    @c("stroke_opacity")
    val strokeOpacity: Float? = null,
    @c("stroke_width")
    val strokeWidth: Float? = null,
    @c("fill_color")
    val fillColor: String? = null,
    @c("fill_opacity")
    val fillOpacity: Float? = null
)
