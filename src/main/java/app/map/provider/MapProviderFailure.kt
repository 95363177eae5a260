/*
 * Errors for map provider resolution, returned inside a failed Result.
 */
package app.map.provider

sealed class MapProviderFailure : Throwable() {
    object Unresolved : MapProviderFailure()
}
