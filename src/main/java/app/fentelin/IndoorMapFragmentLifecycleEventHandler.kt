package app.fentelin

/**
 * Receives the lifecycle events of the indoor map fragment.
 */
interface IndoorMapFragmentLifecycleEventHandler {
    fun handleEvent(indoorMapFragmentLifecycleEvent: IndoorMapFragmentLifecycleEvent)
}
