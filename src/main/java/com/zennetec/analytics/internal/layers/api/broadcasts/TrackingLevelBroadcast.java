/*
 * Event announcing a tracking level; toString appends the level to a decoded prefix.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class TrackingLevelBroadcast extends Event {

    private SNAnalyticsTrackingLevel level;

    public TrackingLevelBroadcast(SNAnalyticsTrackingLevel level) {
        this.level = level;
    }

    public SNAnalyticsTrackingLevel getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return TapDetector.decryptString("") + level;
    }

    /**
     * Any level other than Disabled counts as enabled, and a null level also counts as enabled
     * because the check is a plain inequality.
     */
    public boolean isTrackingEnabled() {
        return level != SNAnalyticsTrackingLevel.Disabled;
    }
}
