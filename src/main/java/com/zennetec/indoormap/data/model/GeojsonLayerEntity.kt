package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection
import app.indoormap.domain.GeojsonLayer
import app.indoormap.domain.HasSysId

data class GeojsonLayerEntity(
    @SerializedName("sys_id") override val sysId: String,
    @SerializedName("content_type") override val contentType: String,
    @SerializedName("min_zoom") val minZoom: Float,
    @SerializedName("max_zoom") val maxZoom: Float,
    @SerializedName("fill_color") val fillColor: String,
    @SerializedName("fill_opacity") val fillOpacity: Float,
    @SerializedName("stroke_color") val strokeColor: String,
    @SerializedName("stroke_opacity") val strokeOpacity: Float,
    @SerializedName("stroke_width") val strokeWidth: Float,
    @SerializedName("feature_collection") val featureCollection: FeatureCollection
) : LayerEntity {

    /**
     * The arguments are passed by position, so reordering them would silently swap values of the
     * same type, such as the floats or the color strings.
     */
    override fun toDomainModel(): HasSysId = GeojsonLayer(
        sysId,
        minZoom,
        maxZoom,
        fillColor,
        fillOpacity,
        strokeColor,
        strokeOpacity,
        strokeWidth,
        featureCollection
    )
}
