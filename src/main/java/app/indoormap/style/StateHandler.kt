/*
 * Turns an IndoorMapStyle into a PlaceStyle, returning any failure in the Result.
 */
package app.indoormap.style

import app.map.PlaceStyle

interface StateHandler {
    fun handle(style: IndoorMapStyle): Result<PlaceStyle>
}
