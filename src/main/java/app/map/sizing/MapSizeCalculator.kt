package app.map.sizing

import android.view.View
import app.geometry.CartesianScreenCoordinate

/**
 * Works out a size on screen from the map view's container.
 */
interface MapSizeCalculator {
    fun computeHalfSize(mapViewContainer: View): CartesianScreenCoordinate
}
