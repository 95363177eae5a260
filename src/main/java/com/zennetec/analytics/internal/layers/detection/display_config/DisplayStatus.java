/*
 * Pairs a timestamp with a Constants state and serializes both to JSON, writing the state as its
 * enum ordinal.
 */
package com.zennetec.analytics.internal.layers.detection.display_config;

import com.zennetec.analytics.internal.utils.Constants;
import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.observables.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayStatus implements JsonSource {
    /**
     * The fields are public, so they can be written directly as well as through the setters.
     */
    public long timestamp;
    public Constants state;

    public DisplayStatus(long timestamp, Constants state) {
        this.timestamp = timestamp;
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Constants getState() {
        return state;
    }

    public void setState(Constants state) {
        this.state = state;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(Observable.decode(""), getTimestamp());
        // Because the ordinal is written, reordering the Constants values changes the number sent
        // for the same state. A null state fails here.
        json.put(ThirdPartyIds.decode(""), state.ordinal());
        return json;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
