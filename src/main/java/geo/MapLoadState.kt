/*
 * Map loading is either idle or failed, carrying the exception that ended it.
 */
package geo

sealed class MapLoadState {
    data class Error(val exception: Exception) : MapLoadState()
    object Idle : MapLoadState()
}
