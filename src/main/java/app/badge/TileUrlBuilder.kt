/*
 * Builds tile URLs for a map layer from a fixed instance URL and view type.
 */
package app.badge

class TileUrlBuilder(
    private val instanceUrl: String,
    private val viewTypeId: String,
) {
    fun buildTileUrl(layerId: String, version: String): String {
        // The {z}/{x}/{y} segments stay literal in the result; only the $-prefixed names are
        // filled in.
        return "$instanceUrl/api/sn_map_core/sdk/layer/$layerId/tile/$version/{z}/{x}/{y}?view_type_id=$viewTypeId"
    }
}
