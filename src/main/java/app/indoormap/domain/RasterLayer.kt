/*
 * Describes a raster tile layer by id, version, zoom ranges and a latitude/longitude bounding box,
 * all stored as Float.
 */
package app.indoormap.domain

/**
 * Fulfils HasSysId through the overridden sysId. tilesMinZoom and tilesMaxZoom are separate values
 * from minZoom and maxZoom and are not checked against them here.
 */
data class RasterLayer(
    override val sysId: String,
    val version: Float,
    val tilesMinZoom: Float,
    val tilesMaxZoom: Float,
    val minZoom: Float,
    val maxZoom: Float,
    val latitudeMin: Float,
    val latitudeMax: Float,
    val longitudeMin: Float,
    val longitudeMax: Float,
) : HasSysId {
    // Printed under the name RasterLayer
    override fun toString(): String =
        "RasterLayer(sysId=$sysId, version=$version, tilesMinZoom=$tilesMinZoom, tilesMaxZoom=$tilesMaxZoom" +
            ", minZoom=$minZoom, maxZoom=$maxZoom, latitudeMin=$latitudeMin, latitudeMax=$latitudeMax" +
            ", longitudeMin=$longitudeMin, longitudeMax=$longitudeMax)"
}
