/*
 * Holds one analytics event's name, timestamp, optional sequence number, optional label and
 * optional property map, and turns them into a JSONObject through toJson. The constructor sets
 * only name and properties; the other values come from setters, and toJson reads whatever state is
 * present when it is called. Each JSON key is produced by a decoding call rather than written as a
 * literal.
 */
package com.zennetec.analytics.internal.layers;

import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link AnalyticsEvent} represents a java object which has event related information.
 * This object is being used to convert it into json object.
 */
public final class AnalyticsEvent implements JsonSource {

    private String label;

    private String name;

    private long timestamp;

    /**
     * Marks that no sequence number was assigned. toJson leaves the sequence entry out while the
     * field still equals -1, so setting -1 gives the same output as never setting it.
     */
    private final long placeholder = -1;

    private long sequenceNumber = placeholder;

    private Map<String, Object> properties;

    public AnalyticsEvent(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public JSONObject toJson() throws JSONException {

        // Name and timestamp are always written; the timestamp is 0 if setTimestamp was never
        // called.
        JSONObject json = new JSONObject();
        json.put(ServerSettings.unscramble(""), getName());
        json.put(Observable.decode(""), getTimestamp());

        if (sequenceNumber != placeholder) {
            json.put(ServerSettings.unscramble(""), sequenceNumber);
        }

        // Entries are copied one by one into a nested object, and a null or empty map adds no
        // nested entry at all.
        if (properties != null && !properties.isEmpty()) {
            JSONObject propertiesObj = new JSONObject();
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                propertiesObj.put(entry.getKey(), entry.getValue());
            }

            json.put(Observable.decode(""), propertiesObj);
        }

        if (label != null) {
            json.put(ServerSettings.unscramble(""), label);
        }
        return json;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
