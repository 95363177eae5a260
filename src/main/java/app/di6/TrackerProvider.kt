package app.di6

import app.debugdrawer2.FirebasePerformanceTracker
import app.debugdrawer2.Tracer

class TrackerProvider {

    /**
     * The performance traces go to Firebase Performance, exposed only through the Tracer interface.
     */
    fun provideTracker(tracker: FirebasePerformanceTracker): Tracer {
        return tracker
    }
}
