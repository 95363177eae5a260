/*
 * Checks attribute values and converts them into forms a JSONObject can hold. isSupportedValue
 * decides which runtime types pass, and toJsonValue turns URLs, Dates and Booleans into strings.
 * sanitizeMap applies both to every entry of an attribute map: it drops blank keys and unsupported
 * values, and it turns collections into JSONArrays of strings. hasPermissions checks two
 * permissions on the application context and logs a warning for the first one that is missing.
 */
package com.zennetec.analytics.internal.utils;

import android.content.Context;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataUtils {
    private static boolean isCollection(Object value) {
        if (value == null) {
            return false;
        }
        return value instanceof Collection || value instanceof JSONArray;
    }

    /**
     * Types are matched by exact class, so subclasses and types such as Long or Short are
     * rejected. Null always passes, and collections pass only when allowCollections is true.
     * Example: Integer 5 gives true, Long 5 gives false, Double.NaN gives false.
     */
    public static boolean isSupportedValue(Object value, boolean allowCollections) {
        if (value == null) {
            return true;
        }
        if (isCollection(value)) {
            return allowCollections;
        }
        if (value.getClass().equals(Double.class)) {
            double val = ((Double) value).doubleValue();
            // NaN and infinities are refused because org.json cannot encode non-finite numbers.
            return (Double.isNaN(val) || Double.isInfinite(val)) ? false : true;
        } else if (value.getClass().equals(Float.class)) {
            float val2 = ((Float) value).floatValue();
            return (Float.isNaN(val2) || Float.isInfinite(val2)) ? false : true;
        } else {
            return value.getClass().equals(Integer.class) || value.getClass().equals(String.class) || value.getClass().equals(Date.class) || value.getClass().equals(URL.class) || value.getClass().equals(Boolean.class);
        }
    }

    public static Object toJsonValue(Object value) {
        Object jsonValue;
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value.getClass().equals(URL.class)) {
            jsonValue = value.toString();
        } else if (value.getClass().equals(Date.class)) {
            jsonValue = StringUtils.formatDate((Date) value);
        } else if (value.getClass().equals(Boolean.class)) {
            // Booleans become the strings "true" or "false" rather than JSON booleans.
            jsonValue = value.toString().toLowerCase(Locale.US);
        } else {
            // Integers, Strings, Doubles and Floats pass through unchanged.
            return value;
        }
        return jsonValue;
    }

    /**
     * Returns null instead of an empty map, both for null or empty input and when every entry was
     * dropped, so callers must check for null. With preserveNull false a null value becomes an
     * empty string; with preserveNull true it is kept and ends up as JSONObject.NULL.
     */
    public static Map<String, Object> sanitizeMap(Map<String, Object> attributes, boolean allowNestedArrays, boolean preserveNull) {
        Object fixedValue;
        if (attributes == null || attributes.isEmpty()) {
            return null;
        }
        Map<String, Object> sanitizedAttributes = new HashMap<>();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            if (StringUtils.isBlank(entry.getKey())) {
                Logger.logFine(Logger.LEVEL_WARN, Observable.decode(""));
            } else {
                fixedValue = value;
                if (!preserveNull && value == null) {
                    fixedValue = "";
                } else {
                    if (!isSupportedValue(value, allowNestedArrays)) {
                        Logger.logFormatted(Logger.LEVEL_WARN, OfflineController.xorDecode(""), entry.getKey());
                        continue;
                    }
                }
                if (isCollection(fixedValue)) {
                    JSONArray array = new JSONArray();
                    // An existing JSONArray is used as is, without checking its elements. Any
                    // other collection is rebuilt keeping only null and String elements, and each
                    // skipped element is logged. Example: a list of "a", 3 and null yields an
                    // array holding "a" and JSONObject.NULL.
                    if (JSONArray.class.isAssignableFrom(fixedValue.getClass())) {
                        array = (JSONArray) fixedValue;
                    } else {
                        for (Object innerValue : (Collection) fixedValue) {
                            if (innerValue == null || innerValue.getClass().equals(String.class)) {
                                array.put(toJsonValue(innerValue));
                            } else {
                                Logger.logFormatted(Logger.LEVEL_WARN, Observable.decode(""), innerValue.getClass().getName(), entry.getKey());
                            }
                        }
                    }
                    sanitizedAttributes.put(entry.getKey(), array);
                } else {
                    sanitizedAttributes.put(entry.getKey(), toJsonValue(fixedValue));
                }
            }
        }
        if (sanitizedAttributes.isEmpty()) {
            return null;
        }
        return sanitizedAttributes;
    }

    /**
     * Returns true only when both checks return 0, the PERMISSION_GRANTED value of
     * Context.checkCallingOrSelfPermission.
     */
    public static boolean hasPermissions() {
        Context context = AppContextHolder.getApplication();
        if (context.checkCallingOrSelfPermission(Observable.decode("")) != 0) {
            Logger.logFine(Logger.LEVEL_WARN, OfflineController.xorDecode(""));
            return false;
        }
        if (context.checkCallingOrSelfPermission(Observable.decode("")) != 0) {
            Logger.logFine(Logger.LEVEL_WARN, OfflineController.xorDecode(""));
            return false;
        }
        return true;
    }
}
