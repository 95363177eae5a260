package com.zennetec.analytics.internal.layers.detection.anr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recorded "application not responding" episode, serialisable to JSON.
 */
public interface AnrRecord {
    JSONObject toJson() throws JSONException;
}
