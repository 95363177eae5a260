/*
 * Closed set of four singleton Throwable subtypes describing map failures.
 */
package indoormap.map

sealed class MapFailure : Throwable() {
    object Unavailable : MapFailure()
    object Expired : MapFailure()
    object Invalid : MapFailure()
    object Cancelled : MapFailure()
}
