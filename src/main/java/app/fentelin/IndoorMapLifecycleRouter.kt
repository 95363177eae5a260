/*
 * handleEvent picks a handler by event subtype and ignores other subtypes. On attach, the host
 * receives the activity before the attached event is dispatched, and only then is the activity
 * handed to the listener. On detach, the host gets the detached event first, and then the listener
 * lets go of the activity.
 */
package app.fentelin

import app.activity.ActivityAttachListener
import app.navigation4.FragmentEvent
import app.navigation4.FentelinHost

/**
 * Routes the indoor map fragment's attach and detach events to the fentelin host and the
 * activity listener.
 */
class IndoorMapLifecycleRouter(
  private val bottomNavVisibilityHelper: FentelinHost,
  private val indoorMapRotationExecutor: ActivityAttachListener
) : IndoorMapFragmentLifecycleEventHandler {
  private fun onDetached(indoorMapFragmentEvent: IndoorMapFragmentLifecycleEvent.Detached) {
    bottomNavVisibilityHelper.dispatch(FragmentEvent.FentelinFragmentDetached)
    indoorMapRotationExecutor.detachActivity(indoorMapFragmentEvent.activity)
  }

  private fun onAttached(indoorMapFragmentEvent: IndoorMapFragmentLifecycleEvent.Attached) {
    // The host gets the activity before the event, so the attached event is dispatched while an
    // activity is already present.
    bottomNavVisibilityHelper.attach(indoorMapFragmentEvent.activity)
    bottomNavVisibilityHelper.dispatch(FragmentEvent.FentelinFragmentAttached)
    indoorMapRotationExecutor.attachActivity(indoorMapFragmentEvent.activity)
  }

  override fun handleEvent(indoorMapFragmentLifecycleEvent: IndoorMapFragmentLifecycleEvent) {
    if (indoorMapFragmentLifecycleEvent is IndoorMapFragmentLifecycleEvent.Attached) {
      onAttached(indoorMapFragmentLifecycleEvent)
    } else if (indoorMapFragmentLifecycleEvent is IndoorMapFragmentLifecycleEvent.Detached) {
      onDetached(indoorMapFragmentLifecycleEvent)
    }
  }
}
