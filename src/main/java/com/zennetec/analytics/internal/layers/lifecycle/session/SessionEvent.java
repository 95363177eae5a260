/*
 * An event recorded within a session, exposing its start value, its user and a JSON form for
 * reporting.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import org.json.JSONException;
import org.json.JSONObject;

import com.zennetec.analytics.internal.layers.lifecycle.users.UserContext;

public interface SessionEvent {
    long getStartTime();

    JSONObject toJson() throws JSONException;

    UserContext getUser();
}
