/*
 * SessionBroadcast carrying an event name, an optional property map and an optional source string,
 * all fixed at construction. describe extends the parent's description array with these three
 * values, and toString joins the name and source between decoded text pieces.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

import java.util.Map;

/**
 * {@link SessionBroadcast} for a named event.
 */
public final class NamedEventBroadcast extends SessionBroadcast {

    private final String name;

    private final Map<String, Object> properties;

    private final String source;

    /**
     * Delegates with a null map, so both properties and source end up null.
     */
    public NamedEventBroadcast(String name) {
        this(name, null);
    }

    public NamedEventBroadcast(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
        this.source = null;
    }

    public NamedEventBroadcast(String name, Map<String, Object> properties, String source) {
        this.name = name;
        this.properties = properties;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public Object[] describe() {
        // The map is rendered with String.valueOf, so a null map appears as the text "null"
        // instead of being dropped from the array.
        return CollectionUtils.concat(super.describe(), name, String.valueOf(properties), source);
    }

    @Override
    public String toString() {
        return ViewReflection.decodeString("") + name + ServerSettings.unscramble("") + source;
    }
}
