/*
 * Feeds each touch event to three detectors and turns their callbacks into gesture kinds: a
 * MultiTouchTracker for two-finger rotation and pinch, the platform GestureDetector for single
 * taps, scrolls and flings, and a TapDetector for taps. Every recognized kind is written onto the
 * parent detector's current gesture, which is marked CHANGED; with no current gesture, only a
 * warning is logged. Nothing is processed unless the offlineMode flag is on.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureState;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;

public final class GestureHandler implements TouchGestureListener,
        GestureDetector.OnGestureListener, TapListener {

    final GestureEventDetector parent;
    private MultiTouchTracker multiTouchTracker;
    private GestureDetector detector;
    private TapDetector tapDetector;

    GestureHandler(GestureEventDetector parent) {
        this.parent = parent;
        multiTouchTracker = new MultiTouchTracker(this);
        tapDetector = new TapDetector(this);
    }

    /**
     * Each dispatch overwrites the kind on the same gesture, so when several detectors fire for
     * one touch sequence the last one wins.
     */
    private void dispatchGesture(GestureKind gestureKind) {
        if (parent.currentGesture != null) {
            parent.currentGesture.gestureState = GestureState.CHANGED;
            parent.currentGesture.kind = gestureKind;
        } else {
            Logger.warn("GestureDetector", SdkPreferences.decode("") + gestureKind + ThirdPartyIds.decode(""));
        }
    }

    /**
     * The GestureDetector is built on first use from the application context.
     */
    void handleTouch(GestureInfo ev) {

        if(!ConfigFlags.offlineMode.getValue()){
            return;
        }

        if (detector == null) {
            detector = new GestureDetector(AppContextHolder.getContext(), this);
        }

        // Order matters because later dispatches overwrite earlier ones; on a final ACTION_UP, a
        // TAP from TapDetector replaces a SINGLE_TAP reported by GestureDetector for the same
        // event.
        multiTouchTracker.onTouchEvent(ev);
        detector.onTouchEvent(ev.getMotionEvent());
        tapDetector.handleEvent(ev.getMotionEvent());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // handleTouch discards what detector.onTouchEvent returns, so these false results only
        // mark the event as not consumed.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        dispatchGesture(GestureKind.SINGLE_TAP);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls are only logged with their distances; no gesture kind is dispatched.
        Logger.warn("GestureDetector", String.format(
                SdkPreferences.decode(""),
                distanceX, distanceY));
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Direction comes from the total displacement between the two events, not from velocity.
        // The larger axis wins and ties count as vertical: dx -120 and dy 40 give SWIPE_LEFT,
        // while dx 50 and dy 50 give SWIPE_DOWN.
        float deltaY = e2.getY() - e1.getY();
        float deltaX = e2.getX() - e1.getX();

        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            // HORIZONTAL

            if (deltaX > 0) {
                // TO RIGHT
                dispatchGesture(GestureKind.SWIPE_RIGHT);
            } else {
                // TO LEFT
                dispatchGesture(GestureKind.SWIPE_LEFT);
            }

        } else {
            // VERTICAL

            if (deltaY > 0) {
                // TO BOTTOM
                dispatchGesture(GestureKind.SWIPE_DOWN);
            } else {
                // TO UP
                dispatchGesture(GestureKind.SWIPE_UP);
            }
        }
        return false;
    }

    @Override
    public void onMove(float angle, short[] pointerTypes, MotionEvent lastEvent) {
        dispatchGesture(GestureKind.ROTATE);
    }

    @Override
    public void onPointerUp(int distance, short[] pointerTypes, MotionEvent lastEvent) {

        GestureKind gestureKind;
        // Distance is the change in finger spread in dp; zero or above counts as PINCH_OUT and
        // below zero as PINCH_IN. MultiTouchTracker calls this only when the absolute value
        // exceeds 40.
        if (distance >= 0) {
            gestureKind = GestureKind.PINCH_OUT;
        } else {
            gestureKind = GestureKind.PINCH_IN;
        }

        dispatchGesture(gestureKind);
    }

    @Override
    public void onTap(MotionEvent e) {
        dispatchGesture(GestureKind.TAP);
    }
}
