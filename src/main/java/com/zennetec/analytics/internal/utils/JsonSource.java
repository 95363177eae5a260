/*
 * Contract for objects that can serialize themselves into a JSONObject.
 */
package com.zennetec.analytics.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson() throws JSONException;
}
