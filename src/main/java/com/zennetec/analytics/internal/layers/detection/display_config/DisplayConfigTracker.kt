/*
 * Watches the visible activity's orientation, window flags and system UI visibility, and posts
 * broadcasts when they change. Resume and configuration callbacks go through
 * scheduleActivityCheck, which hands a weak reference to a buffered observable on the main
 * handler; ActivityResumedConsumer then calls checkActivity, while onStart calls it directly. The
 * last-seen orientation, flags, visibility and rect persist across calls, so each broadcast
 * reflects a difference from an earlier check. lastActivityHash is shared with
 * ActivityLifecycleHandler to avoid registering callbacks twice on one activity.
 */
package com.zennetec.analytics.internal.layers.detection.display_config

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zennetec.analytics.internal.configs.OfflineController
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook
import com.zennetec.analytics.internal.layers.detection.broadcasts.RectBroadcast
import com.zennetec.analytics.internal.layers.detection.broadcasts.ValueBroadcast
import com.zennetec.analytics.internal.utils.AnalyticsLog
import com.zennetec.analytics.internal.utils.Constants
import com.zennetec.analytics.internal.utils.DeviceUtils
import com.zennetec.analytics.internal.utils.ThreadUtils
import com.zennetec.analytics.internal.utils.ViewHitTester
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.lang.ref.WeakReference
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector

/**
 * Tracks the display configuration of the visible activity.
 *
 * Emits [ValueBroadcast] when the state reported for the activity changes and
 * [RectBroadcast] when the visible rect changes after window flag or system UI changes.
 */
class DisplayConfigTracker(
    eventBus: EventBus,
    private val activityHost: ActivityHost
) : DetectionLayer(eventBus), ComponentCallbacks {
    /**
     * Null until first read; a null previous value is treated as 0 when diffing bits, here and in
     * lastWindowFlags.
     */
    private var lastSystemUiVisibility: Int? = null
    private var lastWindowFlags: Int? = null
    /**
     * Identity hash of the activity registered in onStart, cleared when that activity pauses.
     */
    internal var lastActivityHash: Int? = null
    private var currentViewState: Constants? = null
    private var lastDecorRect: Rect? = null
    /**
     * Activities are queued as weak references, so a pending check does not hold the activity
     * strongly.
     */
    private val activityQueue = ThreadUtils.createBufferedObservable(ActivityResumedConsumer<WeakReference<Activity>>(this), ThreadUtils.mainHandler, false, 300)

    internal fun scheduleActivityCheck(activity: Activity) {
        activityQueue.setResult(200, WeakReference(activity))
    }

    override fun onLowMemory() {}

    /**
     * Checks the activity for state, window flag and system UI changes.
     *
     * Emits ValueBroadcast when the reported state changes.
     * Emits RectBroadcast when the visible rect changes after relevant flag changes.
     */
    internal fun checkActivity(activity: Activity) {
        DeviceUtils.getDimensionsCache().refreshDimensions()

        val newViewState = DeviceUtils.getOrientationOf(activity)
        // States are compared by reference, and the first check always posts because
        // currentViewState starts null.
        if (currentViewState == null || currentViewState !== newViewState) {
            currentViewState = newViewState
            postQuietly(ValueBroadcast(newViewState))
        }

        val isStrictMode = OfflineController.getInstance().isStrictMode()
        // In strict mode only the orientation broadcast can be produced.
        if (isStrictMode) {
            return
        }

        val hasRotation = DeviceUtils.hasDifferentDimensions()
        // Without a dimension change, flags and system UI are not read, so their stored values
        // remain from the last full check.
        if (!hasRotation) {
            return
        }

        var hasFlag2HasChanged = false
        val currentWindow: Window = activity.getWindow()
        if (currentWindow.getAttributes() != null) {
            val rotationFlags = currentWindow.getAttributes().flags
            val lastRotationFlags = lastWindowFlags
            if (lastRotationFlags == null || rotationFlags != lastRotationFlags) {
                // Only the FLAG_LAYOUT_NO_LIMITS bit matters. For example, if the previous flags
                // lack it and the new flags have it, the masked xor is nonzero and flag2Changed is
                // true; other flag changes only update lastWindowFlags.
                val flag2Changed = ((lastRotationFlags ?: 0) xor rotationFlags) and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0
                lastWindowFlags = rotationFlags
                hasFlag2HasChanged = flag2Changed
            }
        }

        val flags = activity.window.decorView.systemUiVisibility
        // The xor marks bits that changed; with no previous value every set bit counts, so a first
        // check with HIDE_NAVIGATION set triggers a rect check.
        val changes = flags xor (lastSystemUiVisibility ?: 0)
        lastSystemUiVisibility = flags

        val navigationChanged = changes and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        val isFlag2HasChanged = navigationChanged || hasFlag2HasChanged
        if (isFlag2HasChanged) {
            try {
                val decorViewRect = ViewHitTester.getActivityVisibleRect(activity)
                val last = lastDecorRect
                // Rect is compared by value, so a recomputed identical rect posts nothing.
                if (last == null || decorViewRect != last) {
                    lastDecorRect = decorViewRect
                    postQuietly(RectBroadcast(decorViewRect))
                }
            } catch (e: Exception) {
                // A failure is logged and leaves lastDecorRect unchanged.
                AnalyticsLog.logException(e, TapDetector.decryptString(""))
            }
        }
    }

    override fun createHooks(): Array<LifecycleHook> {
        return arrayOf(ActivityLifecycleHandler(this@DisplayConfigTracker, activityHost))
    }

    /**
     * Handles system configuration changes by scheduling a check of the visible activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reached through the ComponentCallbacks registrations; the check is queued rather than
        // run inline.
        activityHost.getVisibleActivity()?.let { scheduleActivityCheck(it) }
    }

    override fun onStart() {
        super.onStart()
        // Registers on the activity already visible at start, records its hash so its next resume
        // skips registration, and checks it immediately.
        activityHost.getVisibleActivity()?.let { activity ->
            activity.registerComponentCallbacks(this@DisplayConfigTracker)
            lastActivityHash = System.identityHashCode(activity)
            checkActivity(activity)
        }
    }
}
