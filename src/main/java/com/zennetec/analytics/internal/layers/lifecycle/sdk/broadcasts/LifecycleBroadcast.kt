/*
 * Carries one SDK lifecycle update as an Event: the SdkState, its SdkContext, an optional tracking
 * level and a per-instance sticky flag; the companion reports a fixed class-wide Stickiness.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts

import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState
import com.zennetec.analytics.internal.utils.broadcasts.Event
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector

@Subscribe
class LifecycleBroadcast(
    val lifecycle: SdkState,
    val session: SdkContext,
    val trackingLevel: SNAnalyticsTrackingLevel? = null,
    private val sticky: Boolean,
) : Event() {

    /**
     * Read-only view of the private sticky constructor flag; unrelated to the companion's
     * Stickiness value.
     */
    val isSticky: Boolean
        get() = sticky

    fun getSessionState(): SdkInfo? {
        return session?.getSdkInfo()
    }

    override fun toString(): String {
        // Joins lifecycle, session, trackingLevel and sticky in that order, each preceded by a
        // TapDetector.decryptString result, and closes with ')'; a null trackingLevel prints as
        // null.
        return TapDetector.decryptString("") + lifecycle + TapDetector.decryptString("") + session +
            TapDetector.decryptString("") + trackingLevel + TapDetector.decryptString("") + sticky + ')'
    }

    companion object {
        private val STICKINESS: Stickiness = Stickiness.SINGLE

        @JvmStatic
        fun getStickiness(): Stickiness {
            return STICKINESS
        }

        fun initialize() {

        }
    }
}
