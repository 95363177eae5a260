/*
 * Holds a timestamped rectangle and turns it into JSON as the timestamp plus a four-element array
 * of left, top, width and height. The rectangle is copied on the way in, so the caller's Rect and
 * the stored one are separate objects.
 */
package com.zennetec.analytics.internal.layers.detection.display_config;

import android.graphics.Rect;

import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.RegexUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayBounds {
    private long timestamp;
    private Rect rect;

    public DisplayBounds(Rect rect, long timestamp) {
        this.timestamp = timestamp;
        setRect(rect);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRect(Rect rect) {
        // Uses Rect's copy constructor, so later changes to the caller's Rect don't alter these
        // bounds; null stays null.
        this.rect = rect != null ? new Rect(rect) : null;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(SessionReporter.decode(""), timestamp);
        // Width and height are derived from the edges, for example left 10 and right 110 give
        // width 100. toJson needs a non-null rect, since every element reads from it.
        JSONArray rectArray = new JSONArray();
        rectArray.put(rect.left);
        rectArray.put(rect.top);
        rectArray.put(rect.width());
        rectArray.put(rect.height());
        json.put(RegexUtils.decode(""), rectArray);
        return json;
    }

    /**
     * Returns the stored copy itself, so a caller that mutates it changes this object.
     */
    public Rect getRect() {
        return rect;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
