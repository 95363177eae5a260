package app.feed2

/**
 * What the bottom sheet of the indoor map reports to its screen through
 * [ActivityStreamController.observeUpdates].
 */
sealed class ActivityStreamEvent {
    /** The user asked to load the map again. */
    object Retry : ActivityStreamEvent()

    /** The bottom sheet is laid out and the map can be shown. */
    class Ready : ActivityStreamEvent()

    /** The bottom sheet could not be shown. */
    object Failed : ActivityStreamEvent()

    /** The user pressed back in the bottom sheet. */
    object Back : ActivityStreamEvent()

    /** The user tapped the search field of the bottom sheet. */
    object Search : ActivityStreamEvent()
}
