/*
 * Immutable sample of one pointer: its tracked id, short coordinates, timestamp, touch phase and
 * the enabled flag recorded with it.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

public final class TouchSnapshot {

    private final short pointerId;
    private final short y;
    private final short x;
    private final long timestamp;
    private final boolean enabled;
    private final TouchPhase phase;

    /**
     * Stores every argument unchanged with no validation; float screen positions must be narrowed
     * to short before the call, which truncates fractions.
     */
    public TouchSnapshot(short pointerId, short x, short y, long timestamp, TouchPhase phase, boolean enabled) {
        super();
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.phase = phase;
        this.enabled = enabled;
    }

    public TouchPhase getPhase() {
        return this.phase;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public short getPointerId() {
        return this.pointerId;
    }

    public short getY() {
        return this.y;
    }

    public short getX() {
        return this.x;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
