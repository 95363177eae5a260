/*
 * Window listener that asks ScreenChangeDetector to recheck the screen when the visible activity's
 * own window gains focus.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.view.Window;

import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;

final class ScreenWindowFocusListener extends WindowEventListener {
    final ScreenChangeDetector detector;

    ScreenWindowFocusListener(ScreenChangeDetector detector, DetectionHost detectionHost) {
        super(detectionHost);
        this.detector = detector;
    }

    @Override
    public void onWindowFocus(Window window, boolean focused) {
        Activity activity = detector.activityFocus.getVisibleActivity();
        // The identity comparison ignores focus on windows other than the activity's own, and
        // every loss of focus is ignored.
        if (focused && activity != null && window == activity.getWindow()) {
            detector.checkScreenChange();
        }
    }
}
