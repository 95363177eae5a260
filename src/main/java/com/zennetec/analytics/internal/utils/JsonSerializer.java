/*
 * Turns a T into a JSONObject and may throw JSONException.
 */
package com.zennetec.analytics.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializer<T> {
    JSONObject serialize(T obj) throws JSONException;
}
