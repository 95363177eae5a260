package mapevents

/**
 * Loading state of the map: [Initial] until the first data and style are in, then [Loaded] or
 * [Failed].
 */
sealed class LoadState {
    object Initial : LoadState()

    object Loaded : LoadState()

    data class Failed(val error: Exception) : LoadState()
}
