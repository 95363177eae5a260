/*
 * Hands back the given DefaultEventTracker unchanged, typed as the EventTracker interface.
 */
package app.di6

import app.tracking.DefaultEventTracker
import app.tracking.EventTracker

class EventTrackerProvider {

    fun provideEventTracker(tracker: DefaultEventTracker): EventTracker {
        return tracker
    }
}
