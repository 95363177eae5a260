/*
 * Holds one user's attributes in a HashMap guarded by two caps read from OfflineController:
 * getSessionLimit caps how many keys exist and getLocalVersion caps array lengths, and a value of
 * zero or less turns a cap off. addAll stores a sanitized batch, addValue collects strings into
 * arrays and increment keeps numeric totals, all writing through putLimited or appendLimited,
 * except that increment updates an existing wrapped total in place. New addValue and increment
 * entries are JSONObjects carrying a type marker under KEY_TYPE and their data under VALUE_KEY.
 * Changes that break a cap or meet an incompatible existing value are logged at debug level and
 * dropped.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.utils.DataUtils;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple map implementation of the user store
 */
public final class MapUserStore implements UserStore {
  /**
   * KEY_TYPE is the JSONObject key whose entry is checked against a type marker, which is how
   * wrapped values are told apart from ordinary JSONObjects.
   */
  private static final String KEY_TYPE = "";

  // Keys
  public static final String KEY_ID = "";
  public static final String KEY_LABEL = "";
  public static final String KEY_META = "";

  public static final String KEY_SCHEMA = "";
  /**
   * Under this key a wrapped entry keeps its data: an array for addValue entries and a number for
   * increment entries.
   */
  private static final String VALUE_KEY = "val";
  private static final String KEY_ORIGIN = "";
  private static final String KEY_SOURCE = "";

  /**
   * Puts the attribute handling nested attributes wrapped in JSONArray as well as limiting attribute additions
   */
  private void putLimited(@NonNull String key, @NonNull Object value) throws JSONException {
    boolean isNewAttribute = !attributes.containsKey(key);
    // A new key counts as one more entry, so replacing an existing key is allowed even at the cap:
    // with a cap of 3 and 3 keys stored, a new key gives 3 + 1 > 3 and is dropped, while an
    // existing key gives 3 + 0 and goes through.
    if (OfflineController.getInstance().getSessionLimit() > 0 && attributes.size() + (isNewAttribute ? 1 : 0) > OfflineController.getInstance().getSessionLimit()) {
      Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
      return;
    }

    // Add to a JSONArray limit size if applicable
    int limit = OfflineController.getInstance().getLocalVersion();
    // valueArray is the array to trim, either a bare JSONArray or the VALUE_KEY array inside a
    // wrapped object; every other value is stored untrimmed.
    JSONArray valueArray = value instanceof JSONArray ? (JSONArray) value : null;

    // Initialize value if multi-attribute array
    if (valueArray == null && value instanceof JSONObject) {
      JSONObject obj = (JSONObject) value;
      if ("".equals(obj.get(KEY_TYPE))) {
        // getJSONArray throws JSONException if VALUE_KEY is missing or does not hold an array.
        valueArray = obj.getJSONArray(VALUE_KEY);
      }
    }

    // Apply limits
    if (limit > 0 && valueArray != null && valueArray.length() > limit) {
      JSONArray newArray = new JSONArray();
      Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
      for (int i = 0; i < limit; i++) {
        newArray.put(valueArray.get(i));
      }

      // A bare array is replaced by the trimmed copy, while a wrapped object has its VALUE_KEY
      // swapped in place, so the caller's JSONObject itself is changed.
      if (value instanceof JSONArray) {
        value = newArray;
      } else {
        ((JSONObject) value).put(VALUE_KEY, newArray);
      }
    }

    // Log when a value that is not a JSONObject overwrites an existing JSONObject
    if (attributes.containsKey(key)) {
      Object prevEntry = attributes.get(key);
      // Only logged; the overwrite still happens below.
      if (prevEntry instanceof JSONObject && !(value instanceof JSONObject)) {
        Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
      }
    }

    // Put the key finally
    attributes.put(key, value);
  }

  /**
   * Appends only while the array is below the cap, so with a cap of 3 an array of length 3 is left
   * unchanged. It changes the array already stored in the map, so no key-count check applies here.
   */
  private void appendLimited(@NonNull JSONArray array, @NonNull String key, @NonNull Object value) {
    // Add to a JSONArray limit size if applicable
    int limit = OfflineController.getInstance().getLocalVersion();
    // Short circuit appending if at limit
    if (limit > 0 && array != null && array.length() >= limit) {
      Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
      return;
    }

    array.put(value);
  }

  /** Mutable map of attributes. */
  protected final Map<String, Object> attributes = new HashMap<>();

  /**
   * Returns the live map, and writes through it bypass both caps and all logging.
   */
  @NonNull
  public Map<String, Object> getMutableAttributes() {
    return this.attributes;
  }

  @NonNull
  @Override
  public Map<String, Object> getAttributes() {
    // The view follows later changes but rejects writes; the JSONArray and JSONObject values
    // inside it can still be mutated.
    return Collections.unmodifiableMap(attributes);
  }

  public void remove(@NonNull String key) {
    attributes.remove(key);
  }

  @Override
  public void addAll(@NonNull Map<String, Object> values) throws JSONException {
    Map<String, Object> sanitizedValues = DataUtils.sanitizeMap(values, true, true);
    // A null or empty result from DataUtils.sanitizeMap ends the call before anything is stored or
    // logged.
    if (sanitizedValues == null || sanitizedValues.isEmpty()) {
      return;
    }

    for (HashMap.Entry<String, Object> entry : sanitizedValues.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();

      // Each entry is capped separately, so if the key cap is reached partway through, earlier
      // entries stay stored and later new keys are dropped.
      putLimited(key, value);
    }

    // The log lists all sanitized values, including any that putLimited dropped.
    Logger.logFormatted(Logger.LEVEL_DEBUG, PerformanceTimer.decode(""), StringUtils.joinIterable(sanitizedValues.values(), ViewReflection.decodeString("")));
  }

  @Override
  public void addValue(@NonNull String key, @NonNull String value) throws JSONException {
    // Blank or whitespace-only strings are ignored; a null value passes this check.
    if (value != null && value.trim().isEmpty()) {
      return;
    }

    // A key mapped to Java null is treated as absent and gets a fresh wrapper; JSONObject.NULL is
    // handled as a separate case below.
    if (attributes.containsKey(key) && attributes.get(key) != null) {
      Object originalEntry = attributes.get(key);

      if (originalEntry instanceof JSONArray) {
        Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
        appendLimited((JSONArray)originalEntry, key, DataUtils.toJsonValue(value));
      } else if (JSONObject.NULL.equals(originalEntry)) {
        Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);

        JSONArray newArray = new JSONArray();
        newArray.put(DataUtils.toJsonValue(value));
        putLimited(key, newArray);
      } else if (originalEntry instanceof JSONObject) {
        JSONObject objectEntry = (JSONObject) originalEntry;

        if ("".equals(objectEntry.get(KEY_TYPE))) {
          // Only a JSONObject carrying the marker takes appends; any other JSONObject is left
          // unchanged.
          appendLimited(objectEntry.getJSONArray(VALUE_KEY), key, DataUtils.toJsonValue(value));
        } else {
          Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
        }
      } else {
        Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
      }
    } else {
      // A missing key becomes a wrapped object holding a one-element array, which the key cap in
      // putLimited may still refuse.
      JSONArray newArray = new JSONArray();
      newArray.put(DataUtils.toJsonValue(value));

      JSONObject obj = new JSONObject();
      obj.put(KEY_TYPE, "");
      obj.put(VALUE_KEY, newArray);
      putLimited(key, obj);
    }
  }

  @Override
  public void increment(@NonNull String key, double amount) throws JSONException {
    // A zero amount returns at once, so a missing key stays missing.
    if (amount == 0) return;

    if (attributes.containsKey(key) && attributes.get(key) != null) {
      Object originalEntry = attributes.get(key);

      if (originalEntry instanceof JSONObject) {
        JSONObject objectEntry = (JSONObject) originalEntry;

        if ("".equals(objectEntry.get(KEY_TYPE))) {
          // getDouble throws JSONException if VALUE_KEY cannot be read as a number; otherwise the
          // total is rewritten in place, for example 2.5 plus 1 becomes 3.5, with no cap applied.
          objectEntry.put(VALUE_KEY, objectEntry.getDouble(VALUE_KEY) + amount);
        } else {
          Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
        }
      } else if (JSONObject.NULL.equals(originalEntry)) {
        Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
        // JSONObject.NULL is replaced by the amount as a bare Double, not a wrapped object.
        putLimited(key, amount);
      } else if (originalEntry instanceof Double) {
        Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
        putLimited(key, (Double)attributes.get(key) + amount);
      } else if (originalEntry instanceof Integer) {
        Logger.logFormatted(Log.DEBUG, PerformanceTimer.decode(""), key);
        // int plus double yields a double, so an Integer 3 incremented by 1.5 is stored as the
        // Double 4.5.
        putLimited(key, (Integer)attributes.get(key) + amount);
      } else {
        // Strings, arrays and other types are left unchanged.
        Logger.logFormatted(Log.DEBUG, ViewReflection.decodeString(""), key);
      }
    } else {
      // A missing key becomes a wrapped total that starts at the amount.
      JSONObject obj = new JSONObject();
      obj.put(KEY_TYPE, "");
      obj.put(VALUE_KEY, amount);
      putLimited(key, obj);
    }
  }
}
