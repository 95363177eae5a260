/*
 * Callback for a tap recognized by TapDetector, receiving the releasing MotionEvent.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

public interface TapListener {

	void onTap(MotionEvent event);
}
