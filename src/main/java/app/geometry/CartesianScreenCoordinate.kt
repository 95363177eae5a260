/*
 * Pairs a float x and y screen position, compared by value.
 */
package app.geometry

data class CartesianScreenCoordinate(
    val x: Float,
    val y: Float
)
