package app.indoormap.pin

import app.map2.MapIcon.BitmapIcon

/**
 * Hands out the pin icons of the indoor map: the start location marker, the destination pin in a
 * given colour, and the fentelin start location marker.
 */
interface RepositoryGateway {
    fun getAll(): Result<BitmapIcon>

    fun find(query: String): Result<BitmapIcon>

    fun refresh(): Result<BitmapIcon>
}
