/*
 * Delivers queued activities to DisplayConfigTracker.checkActivity, but only while the weakly held
 * activity has not been collected.
 */
package com.zennetec.analytics.internal.layers.detection.display_config

import android.app.Activity
import com.zennetec.analytics.internal.utils.functional.Consumer
import java.lang.ref.WeakReference

internal class ActivityResumedConsumer<T>(
    private val tracker: DisplayConfigTracker
) : Consumer<WeakReference<Activity>> {
    override fun accept(ref: WeakReference<Activity>) {
        ref.get()?.let { tracker.checkActivity(it) }
    }
}
