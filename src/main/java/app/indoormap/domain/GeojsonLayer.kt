/*
 * Holds zoom limits and fill and stroke styling for a feature collection, identified through
 * HasSysId by its sysId.
 */
package app.indoormap.domain

import com.mapbox.geojson.FeatureCollection

data class GeojsonLayer(
    override val sysId: String,
    val minZoom: Float,
    val maxZoom: Float,
    val fillColor: String,
    val fillOpacity: Float,
    val strokeColor: String,
    val strokeOpacity: Float,
    val strokeWidth: Float,
    val featureCollection: FeatureCollection
) : HasSysId
