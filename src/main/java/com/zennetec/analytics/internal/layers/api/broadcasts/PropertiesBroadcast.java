/*
 * Event wrapping a property map that is stored and returned exactly as given, so a null map is
 * returned as null and later changes to the map are visible through getProperties.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event;

import java.util.Map;

public final class PropertiesBroadcast extends Event {

    private final Map<String, Object> properties;

    public PropertiesBroadcast(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
