/*
 * Converts between org.json values and plain Java maps and lists, copies and merges JSONObjects,
 * and serializes touch, gesture, action, broadcast and ANR records into JSON. jsonToMap and
 * jsonArrayToList call each other to unwrap nesting of any depth. The record serializers write
 * each field under a key from OfflineController.xorDecode or ElapsedTimer.decode, store enums by
 * ordinal and flags as 1 or 0, and share rectToJson for bounds.
 */
package com.zennetec.analytics.internal.utils;

import android.graphics.Rect;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot;
import com.zennetec.analytics.internal.layers.detection.anr.AnrRecord;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedBroadcast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    
    /**
     * Nested JSONObjects become Maps and JSONArrays become Lists through recursion, so the result
     * holds no org.json containers; other values, JSONObject.NULL included, are kept as get
     * returns them, and an empty object gives an empty HashMap.
     */
    public static Map<String, Object> jsonToMap(JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
    
    /**
     * A new top-level object holding the same value instances, so nested objects and arrays are
     * still shared with the original.
     */
    static JSONObject copyJson(JSONObject old) throws JSONException {
        return copyExcludingKeys(old);
    }
    
    /**
     * Returns null for a null source and treats a null key array as excluding nothing. Example:
     * old {a:1, b:2, c:3} with keysToBrush "b" yields {a:1, c:3}, and old is left unchanged.
     */
    public static JSONObject copyExcludingKeys(JSONObject old, String... keysToBrush)
        throws JSONException {
        if (old == null) {
            return null;
        }
        Set<String> keysToBrushSet = new HashSet<>();
        if (keysToBrush != null) {
            Collections.addAll(keysToBrushSet, keysToBrush);
        }
        JSONObject copy = new JSONObject();
        Iterator<String> keys = old.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!keysToBrushSet.contains(key)) {
                copy.put(key, old.get(key));
            }
        }
        return copy;
    }
    
    /**
     * Mutates and returns top instead of building a new object, and on a key clash the value from
     * bottom wins. Example: top {a:1, b:2} with bottom {b:3} leaves top as {a:1, b:3}. If either
     * argument is null nothing is copied and top is returned as is.
     */
    public static JSONObject mergeJson(JSONObject top, JSONObject bottom) throws JSONException {
        if ((top != null) && (bottom != null)) {
            Iterator<String> keys = bottom.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                top.put(key, bottom.get(key));
            }
        }
        return top;
    }
    
    /**
     * A null array yields an empty list, not null; elements are unwrapped as in jsonToMap and the
     * list is presized to the array length.
     */
    public static <T> List<T> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        List<T> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            // The cast to T is unchecked and erased, so a type mismatch shows up only where the
            // caller reads an element, as a ClassCastException.
            list.add((T) value);
        }
        return list;
    }
    
    /**
     * Appends each object's own toJson result in iteration order; a null iterable throws
     * NullPointerException from the loop.
     */
    public static <T extends JsonSource> JSONArray iterableToJsonArray(Iterable<T> objects)
        throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (T obj : objects) {
            jsonArray.put(obj.toJson());
        }
        return jsonArray;
    }
    
    /**
     * Maps all the objects specified by the {@link Iterable}
     * into their Json representation.
     *
     * @param objects    is an {@link Iterable} containing objects we want to transform into a Json
     * @param serializer a Json serializer used to serialize objects into Json objects
     * @param <T>        is a generic type. It indicates the class of the objects we want to map into Json instances
     * @return a {@link JSONArray} containing the Json representation of the objects in the given {@link Iterable}
     *
     * @throws JSONException
     */
    public static <T> JSONArray mapToJsonArray(Iterable<T> objects, JsonSerializer<T> serializer)
        throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (T object : objects) {
            jsonArray.put(serializer.serialize(object));
        }
        
        return jsonArray;
    }
    
    /**
     * The objects are appended as they are, not copied, so later changes to them show in the
     * array.
     */
    static <T extends JSONObject> JSONArray jsonObjectsToArray(Iterable<T> objects) {
        JSONArray result = new JSONArray();
        for (T object : objects) {
            result.put(object);
        }
        return result;
    }
    
    /**
     * A null rect returns null, and JSONObject.put with a null value removes the key, so callers
     * passing this result on simply leave the bounds field out.
     */
    public static JSONObject rectToJson(Rect rect) throws JSONException {
        if (rect == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put(OfflineController.xorDecode(""), rect.left);
        json.put(ElapsedTimer.decode(""), rect.top);
        // Size is stored instead of the right and bottom edges. Example: Rect(10, 20, 110, 70)
        // gives left 10, top 20, width 100 and height 50.
        json.put(OfflineController.xorDecode(""), rect.right - rect.left);
        json.put(ElapsedTimer.decode(""), rect.bottom - rect.top);
        return json;
    }
    
    public static JSONObject touchActionToJson(TouchSnapshot touchSnaphot, long startTimeEpoch)
        throws JSONException {
        JSONObject json = new JSONObject();
        
        json.put(OfflineController.xorDecode(""), touchSnaphot.getPointerId());
        // Phases are written as enum ordinals, so reordering the enum constants changes the
        // serialized values.
        json.put(ElapsedTimer.decode(""), touchSnaphot.getPhase().ordinal());
        json.put(OfflineController.xorDecode(""), touchSnaphot.getX());
        json.put(ElapsedTimer.decode(""), touchSnaphot.getY());
        json.put(OfflineController.xorDecode(""), startTimeEpoch);
        // The enabled flag is written only when true, as 1; a disabled snapshot has no such field.
        if (touchSnaphot.isEnabled()) {
            json.put(ElapsedTimer.decode(""), 1);
        }
        return json;
    }
    
    /**
     * Writes the elapsed and remaining values of the broadcast as two fields.
     */
    public static JSONObject layerBroadcastToJson(ElapsedBroadcast elapsedBroadcast)
        throws JSONException {
        JSONObject json = new JSONObject();
        json.put(OfflineController.xorDecode(""), elapsedBroadcast.getElapsed());
        json.put(ElapsedTimer.decode(""), elapsedBroadcast.getRemaining());
        return json;
    }
    
    public static JSONObject actionBroadcastToJson(ActionRecord actionRecord)
        throws JSONException {
        JSONObject json = new JSONObject();
        ActionType actionType = actionRecord.getActionType();
        json.put(ElapsedTimer.decode(""), actionType.ordinal());
        com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent touchEventInfo = actionRecord.getTouchHandler();
        // The timestamp comes from the attached gesture's info when the record has a touch
        // handler, otherwise from the record itself.
        json.put(
            OfflineController.xorDecode(""),
            touchEventInfo == null ? actionRecord.getTimestamp()
                : touchEventInfo.getInfo().getTimestamp());
        json.put(ElapsedTimer.decode(""), actionRecord.getViewTag());
        json.put(OfflineController.xorDecode(""), actionRecord.getLabel());
        // Only taps carry view details: the view id and its 1 or 0 matched flag are written
        // together only when the id is not blank, while the bounds are always attempted and
        // dropped when null.
        if (actionType == ActionType.TAP) {
            String viewId = actionRecord.getViewId();
            if (!StringUtils.isBlank(viewId)) {
                json.put(ElapsedTimer.decode(""), viewId);
                json.put(OfflineController.xorDecode(""), actionRecord.isMatched() ? 1 : 0);
            }
            json.put(ElapsedTimer.decode(""), rectToJson(actionRecord.getBounds()));
        }
        return json;
    }
    
    public static JSONObject touchEventToJson(GestureEvent gesturesEvent, long startTimeEpoch,
        long endTimeEpoch) throws JSONException {
        JSONObject json = new JSONObject();
        
        // Start and end times come from the caller, not from the event; the state goes in as an
        // ordinal and the active flag as 1 or 0.
        json.put(OfflineController.xorDecode(""), gesturesEvent.getGestureState().ordinal());
        json.put(ElapsedTimer.decode(""), gesturesEvent.isActive() ? 1 : 0);
        json.put(OfflineController.xorDecode(""), startTimeEpoch);
        json.put(ElapsedTimer.decode(""), endTimeEpoch);
        List<Short> pointerTypes = gesturesEvent.getPointerTypes();
        // A null or empty pointer list produces no field rather than an empty array.
        if (pointerTypes != null && !pointerTypes.isEmpty()) {
            json.put(OfflineController.xorDecode(""), new JSONArray(pointerTypes));
        }
        json.put(ElapsedTimer.decode(""), rectToJson(gesturesEvent.getBounds()));
        return json;
    }
    
    /**
     * Returns a JSON object wrapping the given map.
     *
     * @param aMap is the map to be wrapped
     * @return a Json object holding all the keys/values in the given map
     */
    public static JSONObject mapToJson(Map<String, Object> aMap) {
        return new JSONObject(aMap);
    }
    
    public static JSONArray anrListToJson(List<AnrRecord> anrRecords)
        throws JSONException {
        JSONArray anrJson = new JSONArray();
        // Each record serializes itself, the array keeps list order, and a null list throws
        // NullPointerException.
        for (AnrRecord anrRecord : anrRecords) {
            anrJson.put(anrRecord.toJson());
        }
        return anrJson;
    }
    
    /**
     * Same field order as touchEventToJson, but both timestamps are taken from the broadcast and
     * its info instead of from the caller.
     */
    public static JSONObject gestureBroadcastToJson(com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent gestureBroadcast)
        throws JSONException {
        JSONObject json = new JSONObject();
        json.put(OfflineController.xorDecode(""), gestureBroadcast.getGestureState().ordinal());
        json.put(ElapsedTimer.decode(""), gestureBroadcast.isActive() ? 1 : 0);
        json.put(OfflineController.xorDecode(""), gestureBroadcast.getTimestamp());
        json.put(ElapsedTimer.decode(""),
            gestureBroadcast.getInfo().getTimestamp());
        Collection<Short> ptIdList = gestureBroadcast.getPointerTypes();
        if (ptIdList != null && !ptIdList.isEmpty()) {
            json.put(OfflineController.xorDecode(""), new JSONArray(ptIdList));
        }
        json.put(ElapsedTimer.decode(""), rectToJson(gestureBroadcast.getBounds()));
        return json;
    }
}
