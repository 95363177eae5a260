/*
 * Mutable holder for a label, a value and two boolean flags, serialised through JsonSource. The
 * no-argument constructor leaves both strings null and both flags false. toJson writes all four
 * fields under keys produced by the PerformanceTimer and LogEntry decoders.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.LogEntry;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusRecord implements JsonSource {
    private String label;
    private String value;
    private boolean flag;
    private boolean active;

    public StatusRecord() {
    }

    public StatusRecord(String label, String value, boolean flag, boolean isActive) {
        this.label = label;
        this.value = value;
        this.flag = flag;
        this.active = isActive;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(PerformanceTimer.decode(""), this.label);
        object.put(LogEntry.decode(""), this.value);
        object.put(PerformanceTimer.decode(""), this.flag);
        object.put(LogEntry.decode(""), this.active);
        return object;
    }
}
