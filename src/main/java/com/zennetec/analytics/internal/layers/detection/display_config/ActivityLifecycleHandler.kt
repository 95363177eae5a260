/*
 * Connects the activity lifecycle to DisplayConfigTracker. Each resume schedules a display check
 * and registers the tracker for configuration callbacks, and each pause unregisters it.
 */
package com.zennetec.analytics.internal.layers.detection.display_config

import android.app.Activity
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost

class ActivityLifecycleHandler(
    private val tracker: DisplayConfigTracker,
    provider: ActivityHost
) : ActivityFragmentCallbacks(provider) {

    override fun onActivityResumed(activity: Activity) {
        tracker.scheduleActivityCheck(activity)
        val lastHash = tracker.lastActivityHash
        // The activity registered in DisplayConfigTracker.onStart is marked by lastActivityHash,
        // and skipping it here avoids registering the same callbacks twice.
        if (lastHash != null && System.identityHashCode(activity) == lastHash) return
        activity.registerComponentCallbacks(tracker)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing the mark lets a later resume of this activity register normally.
        tracker.lastActivityHash?.let { last ->
            if (System.identityHashCode(activity) == last) {
                tracker.lastActivityHash = null
            }
        }
        activity.unregisterComponentCallbacks(tracker)
    }
}
