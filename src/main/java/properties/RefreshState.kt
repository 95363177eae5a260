package properties

/**
 * Which screens refresh when the instance announces a change: none, the one shown, or all.
 */
enum class RefreshState {
    Disabled,
    CurrentScreen,
    AllScreens;

    /**
     * The state before the instance's mobile properties have been read.
     */
    object Initial
}
