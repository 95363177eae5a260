package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Details of a custom map item, kept as the server sent them. Keys of a known type are read as
 * that type; every other key as text.
 */
public class CustomMapDetails {

    /**
     * The type of each known key, by lowercase key.
     */
    public static final Map<String, Type> customMapDetailsTypes = new HashMap<>();

    private final Map<String, Object> backingMap;

    public CustomMapDetails(Map<String, Object> backingMap) {
        this.backingMap = backingMap != null ? backingMap : new HashMap<>();
    }

    public Map<String, Object> getBackingMap() {
        return backingMap;
    }

    private String getString(String key) {
        for (Map.Entry<String, Object> entry : backingMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue() != null ? entry.getValue().toString() : null;
            }
        }
        return null;
    }

    public String getViewTypeId() {
        return getString("viewTypeId");
    }

    public String getFloorId() {
        return getString("floorId");
    }

    public String getBuildingId() {
        return getString("buildingId");
    }

    public String getFloorName() {
        return getString("floorName");
    }

    public String getInputFloorId() {
        return getString("inputFloorId");
    }
}
