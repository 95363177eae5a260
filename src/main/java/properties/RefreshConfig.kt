package properties

/**
 * How screens refresh on a change: which of them, and how many recent screens are kept ready.
 */
data class RefreshConfig(
    val refreshState: RefreshState = RefreshState.Disabled,
    val maxVisibleScreens: Int = 0,
)
