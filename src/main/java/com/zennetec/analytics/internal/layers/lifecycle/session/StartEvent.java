/*
 * Immutable record of a session start or user change, created by AppSession, which serializes its
 * user and start value to JSON.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zennetec.analytics.internal.layers.lifecycle.users.UserContext;

final class StartEvent implements SessionEvent {

    final AppSession session;
    private final long startTime;

    private final UserContext user;

    public StartEvent(AppSession appSession, long startTime, UserContext userContext) {
        this.session = appSession;
        // Holds -1 when created by a STARTED transition, or the time since the last resume when
        // created by a user change.
        this.startTime = startTime;
        this.user = userContext;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.SessionEvent
    public long getStartTime() {
        return this.startTime;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.SessionEvent
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null user id is reported under a fixed anonymous placeholder.
        json.put("AppUserId", this.user.getUserId() != null ? this.user.getUserId() : "SNAnalytics_Anonymous");
        json.put("StartTime", getStartTime());
        JSONObject properties = new JSONObject();
        // Each user attribute is copied into CustomProperties under its own key.
        for (Map.Entry<String, Object> entry : this.user.getStore().getAttributes().entrySet()) {
            properties.put(entry.getKey(), entry.getValue());
        }
        json.put("CustomProperties", properties);
        return json;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.SessionEvent
    public UserContext getUser() {
        return this.user;
    }
}
