/*
 * Callbacks for a multi-pointer move and a pointer lift, given tracked pointer ids and the raw
 * MotionEvent.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

public interface TouchGestureListener {
    void onMove(float scale, short[] pointerIds, MotionEvent event);

    void onPointerUp(int pointerId, short[] pointerIds, MotionEvent event);
}
