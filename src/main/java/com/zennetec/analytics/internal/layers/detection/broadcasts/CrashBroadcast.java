/*
 * An event carrying one CrashReport, which CrashDetector posts when it reports a crash; its text
 * form is a prefix from TapDetector.decryptString followed by the report's own text.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class CrashBroadcast extends Event {

    /**
     * Public and final, so it is set once by the constructor and subscribers read it directly.
     */
    public final CrashReport crash;

    @Override
    public String toString() {
        return new StringBuilder().insert(0, TapDetector.decryptString("")).append(crash).toString();
    }

    public CrashBroadcast(CrashReport crash) {
        this.crash = crash;
    }
}
