/*
 * Tracks the first two pointers of a touch sequence and, once the sequence ends, reports how the
 * pair rotated and how their spread changed. Start positions are captured when the second pointer
 * goes down and end positions when either tracked pointer lifts. Results are computed and sent to
 * the listener only on the final ACTION_UP. State lives in fields across calls, so events of one
 * sequence must arrive in order.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.utils.DeviceUtils;

/**
 * Detects multi-touch gestures such as rotation and pinch.
 */
public final class MultiTouchTracker {

    private static final int NO_POINTER = -1;

    private TouchGestureListener listener;
    private int firstPointerId;
    private int secondPointerId;
    private short firstPointerType;
    private short secondPointerType;

    private float firstStartX;
    private float firstStartY;
    private float secondStartX;
    private float secondStartY;
    private float firstEndX;
    private float firstEndY;
    private float secondEndX;
    private float secondEndY;

    /**
     * Set once both start and end positions exist; ACTION_DOWN clears it.
     */
    private boolean gestureActive;
    private short[] pointerTypes;

    public MultiTouchTracker(TouchGestureListener listener) {
        this.listener = listener;
        firstPointerId = NO_POINTER;
        secondPointerId = NO_POINTER;
    }

    /**
     * Euclidean distance in pixels, truncated to an int.
     */
    private int distanceBetween(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Called with the second pointer's points in the ...1 parameters, so both atan2 terms measure
     * the direction from the first pointer to the second, at start and at end.
     */
    private float angleBetween(float startX1, float startY1, float startX2, float startY2,
                               float endX2, float endY2, float endX1, float endY1) {
        float startAngle = (float) Math.atan2(startY1 - startY2, startX1 - startX2);
        float endAngle = (float) Math.atan2(endY2 - endY1, endX2 - endX1);
        // Angle to move pointer 1 from start to end.
        float angle = (float) Math.toDegrees(startAngle - endAngle) % 360;
        if (angle < -180.f) {
            angle += 360.0f;
        }
        if (angle > 180.f) {
            angle -= 360.0f;
        }
        return angle;
    }

    public void onTouchEvent(GestureInfo info) {
        MotionEvent event = info.getMotionEvent();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                gestureActive = false;
                firstPointerId = event.getPointerId(event.getActionIndex());
                secondPointerId = NO_POINTER;
                // The pointer type is taken from the first element that GestureInfo iterates, not
                // from the MotionEvent.
                firstPointerType = info.iterator().next().getPointerId();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the first extra pointer is tracked; a third finger is ignored while a pair
                // exists, and no new pair starts after a release until the next ACTION_DOWN.
                if (secondPointerId == NO_POINTER && firstPointerId != NO_POINTER) {
                    secondPointerId = event.getPointerId(event.getActionIndex());
                    secondPointerType = info.iterator().next().getPointerId();
                    firstStartX = event.getX(event.findPointerIndex(firstPointerId));
                    firstStartY = event.getY(event.findPointerIndex(firstPointerId));
                    secondStartX = event.getX(event.findPointerIndex(secondPointerId));
                    secondStartY = event.getY(event.findPointerIndex(secondPointerId));
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int upPointerId = event.getPointerId(event.getActionIndex());
                // Resetting both ids afterward means later pointer-ups in the same sequence are
                // ignored, and the first pair's end positions stand.
                if (upPointerId == firstPointerId || upPointerId == secondPointerId) {
                    pointerTypes = new short[2];
                    pointerTypes[0] = firstPointerType;
                    pointerTypes[1] = secondPointerType;
                    gestureActive = true;
                    firstEndX = event.getX(event.findPointerIndex(firstPointerId));
                    firstEndY = event.getY(event.findPointerIndex(firstPointerId));
                    secondEndX = event.getX(event.findPointerIndex(secondPointerId));
                    secondEndY = event.getY(event.findPointerIndex(secondPointerId));
                    firstPointerId = NO_POINTER;
                    secondPointerId = NO_POINTER;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (gestureActive) {
                    // The argument order puts the second pointer first to match angleBetween's
                    // parameter layout.
                    float angle = angleBetween(secondStartX, secondStartY, firstStartX, firstStartY,
                            secondEndX, secondEndY, firstEndX, firstEndY);
                    int startDist = distanceBetween(firstStartX, firstStartY, secondStartX, secondStartY);
                    int endDist = distanceBetween(firstEndX, firstEndY, secondEndX, secondEndY);
                    // The pixel change in spread is converted with toDp and truncated, so with
                    // start 200 px and end 500 px the 300 px change is what gets converted.
                    int distance = (int) DeviceUtils.toDp(endDist - startDist);
                    if (listener != null) {
                        // More than 30 degrees triggers onMove and more than 40 dp triggers
                        // onPointerUp; both, one or neither may fire for the same sequence.
                        if (Math.abs(angle) > 30) {
                            listener.onMove(angle, pointerTypes, event);
                        }
                        if (Math.abs(distance) > 40) {
                            listener.onPointerUp(distance, pointerTypes, event);
                        }
                    }
                }
                // secondPointerId and gestureActive keep their values here until the next
                // ACTION_DOWN resets them.
                firstPointerId = NO_POINTER;
                break;
            }
        }
    }

}
