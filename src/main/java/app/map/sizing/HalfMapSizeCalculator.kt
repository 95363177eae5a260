/*
 * Returns half a view's width and height as floats, so a 401x300 view gives (200.5, 150.0).
 */
package app.map.sizing

import android.view.View
import app.geometry.CartesianScreenCoordinate

internal class HalfMapSizeCalculator : MapSizeCalculator {

    private val divisor = 2F

    override fun computeHalfSize(mapViewContainer: View): CartesianScreenCoordinate {
        return CartesianScreenCoordinate(
            x = mapViewContainer.width / divisor,
            y = mapViewContainer.height / divisor
        )
    }
}
