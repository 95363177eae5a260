package listrefresh

/**
 * The outcome of a list refresh: whether the refresh pill is shown, and its text.
 */
data class RefreshStaleListResult(
    val showRefreshPill: Boolean,
    val refreshPillText: String
)
