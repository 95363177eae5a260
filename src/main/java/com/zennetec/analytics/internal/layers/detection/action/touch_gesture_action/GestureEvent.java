/*
 * Mutable record of one touch gesture, serialized by toJson: its state, an active flag, start and
 * end times, a bounding rectangle, an index and the pointer types involved. The short constructor
 * starts a gesture in INITIAL state and active, with start and end both set to the given time; the
 * full constructor sets every field from its arguments. The state helpers group states into
 * initial, long-press and terminal sets. Bounds passed through setBounds, including from the full
 * constructor, are copied, while the short constructor keeps the caller's Rect object itself.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;

public final class GestureEvent implements JsonSource {
    private GestureState gestureState;
    private boolean active;
    private List<Short> pointerTypes;
    private long startTime;
    private long endTime;
    private Rect bounds;
    private int index;
    /**
     * endTime equals startTime until setEndTime is called, so a fresh gesture spans zero
     * milliseconds.
     */
    public GestureEvent(int idx, Rect bounds, long time, short[] pointerTypes) {
        this.gestureState = GestureState.INITIAL;
        this.active = true;
        this.index = idx;
        this.startTime = time;
        this.endTime = time;
        this.bounds = bounds;
        copyPointerTypes(pointerTypes);
    }
    /**
     * Routing bounds through setBounds stores a copy, so later edits to the caller's Rect are not
     * seen here.
     */
    public GestureEvent(GestureState state, boolean active, short[] pointerTypes, long startTime, long endTime, Rect bounds, int index) {
        this.gestureState = state;
        this.active = active;
        this.startTime = startTime;
        this.endTime = endTime;
        setBounds(bounds);
        this.index = index;
        copyPointerTypes(pointerTypes);

    }
    public GestureState getGestureState() {
        return gestureState;
    }
    public void setGestureState(GestureState state) {
        this.gestureState = state;
    }
    public boolean isActive(){
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
       this.startTime = startTime;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public Rect getBounds() {
        return bounds;
    }
    public void setBounds(Rect bounds) {
        // A null argument clears the bounds; otherwise a new Rect with the same edges is stored.
        this.bounds = bounds ==  null ? null : new Rect(bounds);
    }
    public boolean isInitial(){
        return gestureState == GestureState.INITIAL;
    }
    public boolean isLongPressed() {
        return gestureState == GestureState.LONG_PRESS_STARTED || gestureState == GestureState.LONG_PRESS_HELD;
    }
    /**
     * ENDED, CANCELLED, FAILED and COMPLETED all count as finished; every other state, INITIAL
     * included, is not terminal.
     */
    public boolean isTerminal() {
        return gestureState == GestureState.ENDED ||
                gestureState == GestureState.CANCELLED ||
                gestureState == GestureState.FAILED ||
                gestureState == GestureState.COMPLETED;

    }
    /**
     * A null or empty array leaves the list untouched, which is null after construction, so
     * getPointerTypes can return null. Each short is boxed into the list in order.
     */
    private void copyPointerTypes(short[] pointerTypes) {
        if (pointerTypes == null || pointerTypes.length <= 0) {
            return;
        }
        this.pointerTypes = new ArrayList<>(pointerTypes.length);
        for(short pt: pointerTypes){
            this.pointerTypes.add(pt);
        }
    }
    public List<Short> getPointerTypes() {
        return  this.pointerTypes;
    }
    /**
     * After clearing, toJson leaves out the pointer-types entry.
     */
    public void clearPointerTypes() {
        pointerTypes =null;
    }
    /**
     * The state is written as its enum ordinal, so reordering GestureState changes the serialized
     * values; active is written as 1 or 0.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(ThirdPartyIds.decode(""), gestureState.ordinal());
        json.put(SessionReporter.decode(""), active ? 1 : 0);
        json.put(ThirdPartyIds.decode(""), startTime);
        json.put(SessionReporter.decode(""), endTime);
        // Pointer types are written only when the list exists and is non-empty.
        if(pointerTypes != null && !pointerTypes.isEmpty()){
            json.put(ThirdPartyIds.decode(""), new JSONArray(pointerTypes));
        }
        // JSONObject.put with a null value removes the key, so without bounds no entry is written.
        json.put(SessionReporter.decode(""), boundsJson());
        return json;
    }

    /**
     * Writes left and top plus a width and height derived from the edges, e.g. left 10 and right
     * 110 give a width of 100.
     */
    private JSONObject boundsJson() throws JSONException{
        if(bounds == null)
            return null;
        JSONObject boundsJson = new JSONObject();
        boundsJson.put(ThirdPartyIds.decode(""), bounds.left);
        boundsJson.put(SessionReporter.decode(""), bounds.top);
        boundsJson.put(ThirdPartyIds.decode(""), bounds.right - bounds.left);
        boundsJson.put(SessionReporter.decode(""), bounds.bottom - bounds.top);
        return boundsJson;
    }
}
