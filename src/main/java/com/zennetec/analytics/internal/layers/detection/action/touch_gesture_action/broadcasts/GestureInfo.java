package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchPhase;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Broadcast of one touch event dispatched to a window, with a snapshot of each tracked pointer.
 * It is posted once when dispatched, and again once the window handled it.
 */
public final class GestureInfo extends SessionBroadcast implements Iterable<TouchSnapshot> {

    private final MotionEvent motionEvent;
    private final List<TouchSnapshot> pointers = new ArrayList<>();
    private View view;
    private boolean handled;
    private boolean ended;

    public GestureInfo(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void addPointer(short pointerId, short x, short y, TouchPhase phase, boolean enabled) {
        pointers.add(new TouchSnapshot(pointerId, x, y, getTimestamp(), phase, enabled));
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    /**
     * Records the view that received the touch.
     */
    public void onViewTouched(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /**
     * @return Whether the window handled the touch.
     */
    public boolean hasSpecialAction() {
        return handled;
    }

    /**
     * Marks the touch as done with: the window has handled it.
     */
    public void setCancelled(boolean ended) {
        this.ended = ended;
    }

    public boolean isEnded() {
        return ended;
    }

    @Override
    public Iterator<TouchSnapshot> iterator() {
        return pointers.iterator();
    }
}
