package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import android.graphics.Rect;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureKind;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Broadcast of a touch gesture: the {@link GestureInfo}s from the first touch down to the last
 * touch up, and the gesture recognised from them.
 */
public final class GestureEvent extends SessionBroadcast implements Iterable<GestureInfo> {

    public GestureState gestureState = GestureState.STARTED;
    public GestureKind kind = GestureKind.NONE;
    private final List<GestureInfo> infos = new ArrayList<>();
    private boolean reportable = true;
    private Rect bounds;

    public GestureEvent() {
    }

    public void addInfo(GestureInfo info) {
        infos.add(info);
    }

    /**
     * @return The last touch of the gesture, or {@code null}.
     */
    public GestureInfo getInfo() {
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    @Override
    public Iterator<GestureInfo> iterator() {
        return infos.iterator();
    }

    public GestureState getGestureState() {
        return gestureState;
    }

    public GestureKind getGestureKind() {
        return kind;
    }

    /**
     * @return Whether the gesture is complete and still to be reported.
     */
    public boolean isTrackable() {
        return reportable && gestureState == GestureState.ENDED;
    }

    /**
     * @return Whether the gesture is a tap, which is reported as an action on a view.
     */
    public boolean isActionGesture() {
        return kind == GestureKind.TAP || kind == GestureKind.SINGLE_TAP;
    }

    public boolean isActive() {
        return gestureState == GestureState.STARTED || gestureState == GestureState.CHANGED;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    @Override
    public boolean isValid() {
        return reportable;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds == null ? null : new Rect(bounds);
    }

    /**
     * @return The ids of the pointers that took part in the gesture.
     */
    public Set<Short> getPointerTypes() {
        Set<Short> pointerIds = new LinkedHashSet<>();
        for (GestureInfo info : infos) {
            for (TouchSnapshot snapshot : info) {
                pointerIds.add(snapshot.getPointerId());
            }
        }
        return pointerIds;
    }
}
