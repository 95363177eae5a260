package dimension

import android.view.View
import app.geometry.CartesianScreenCoordinate
import javax.inject.Inject

/**
 * Gives the screen point a map container marks: the center of the view, where the start location
 * pin sits over the map.
 */
class MapViewDimensionProvider @Inject constructor() {

    fun calculate(view: View): CartesianScreenCoordinate =
        CartesianScreenCoordinate(view.width / 2f, view.height / 2f)
}
