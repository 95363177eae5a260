package app.map.filter

import com.mapbox.geojson.Feature

/**
 * Reads the roles and ids the map writes into its features' properties. Start and end markers
 * carry the ids "startingMarker" and "endingMarker" under "_id" (see MapFeatureFactory).
 */
object FeatureRules {

    fun isStartMarker(feature: Feature): Boolean = idOf(feature) == "startingMarker"

    fun isEndMarker(feature: Feature): Boolean = idOf(feature) == "endingMarker"

    /**
     * The "sys_id" property, or null when it is missing or JSON null.
     */
    fun sysIdOf(feature: Feature): String? =
        feature.properties()?.get("sys_id")?.takeUnless { it.isJsonNull }?.asString

    private fun idOf(feature: Feature): String? =
        feature.properties()?.get("_id")?.takeUnless { it.isJsonNull }?.asString
}
