/*
 * Groups a map center, its bounding box and a radius into one value.
 */
package geo

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class GeoRegion (
    val center: LatLng,
    val bounds: LatLngBounds,
    val radius: Double
)
