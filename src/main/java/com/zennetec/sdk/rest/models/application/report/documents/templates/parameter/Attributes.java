package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attributes of an input, kept as the server sent them. Keys of a known type are read as that
 * type; every other key as text.
 */
public class Attributes {

    /**
     * The type of each known key, by lowercase key.
     */
    public static final Map<String, Type> attributeTypes = new HashMap<>();

    static {
        attributeTypes.put("multiselect", Boolean.class);
        attributeTypes.put("rendertype", RenderType.class);
        attributeTypes.put("descriptionrendertype", RenderType.class);
        attributeTypes.put("enablesearch", Boolean.class);
        attributeTypes.put("inline", Boolean.class);
        attributeTypes.put("getdatafromparent", Boolean.class);
        attributeTypes.put("custommapinputs", new TypeToken<List<Input>>() {
        }.getType());
    }

    /**
     * Keys the server sends for the app only; they are not sent back.
     */
    private static final String[] APP_ONLY_KEYS = {"customMapInputs", "renderType", "descriptionRenderType"};

    private final Map<String, Object> backingMap;

    public Attributes(Map<String, Object> backingMap) {
        this.backingMap = backingMap != null ? backingMap : new HashMap<>();
    }

    public Map<String, Object> getBackingMap() {
        return backingMap;
    }

    /**
     * The value of a key, matched ignoring case.
     */
    private Object get(String key) {
        for (Map.Entry<String, Object> entry : backingMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private String getString(String key) {
        Object value = get(key);
        return value != null ? value.toString() : null;
    }

    private Boolean getBoolean(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null ? Boolean.valueOf(value.toString()) : null;
    }

    public Boolean getMultiSelect() {
        return getBoolean("multiSelect");
    }

    public RenderType getRenderType() {
        Object value = get("renderType");
        return value instanceof RenderType ? (RenderType) value : RenderType.parse(value != null ? value.toString() : null);
    }

    /**
     * The description render type as the server writes it (a lowercase name such as "html"), or
     * null.
     */
    public String getDescriptionRenderType() {
        Object value = get("descriptionRenderType");
        return value instanceof RenderType ? ((RenderType) value).getLowercaseStringValue() : (value != null ? value.toString() : null);
    }

    public Boolean getEnableSearch() {
        return getBoolean("enableSearch");
    }

    public String getSearchPlaceHolder() {
        return getString("searchPlaceHolder");
    }

    public Boolean getInline() {
        return getBoolean("inline");
    }

    public String getMaxLength() {
        return getString("maxLength");
    }

    public String getMax() {
        return getString("max");
    }

    public String getMin() {
        return getString("min");
    }

    public String getValue() {
        return getString("value");
    }

    public String getScreenId() {
        return getString("screenId");
    }

    public String getField() {
        return getString("field");
    }

    public String getDependentInputId() {
        return getString("dependentInputId");
    }

    public String getDependentFieldName() {
        return getString("dependentFieldName");
    }

    public String getSourceFieldName() {
        return getString("sourceFieldName");
    }

    /**
     * Whether a reference list takes its data from the screen that opened it.
     */
    public Boolean getGetDataFromParent() {
        return getBoolean("getDataFromParent");
    }

    public String getSoftInputMode() {
        return getString("softInputMode");
    }

    public String getFlags() {
        return getString("flags");
    }

    @SuppressWarnings("unchecked")
    public List<Input> getCustomMapInputs() {
        Object value = get("customMapInputs");
        return value instanceof List ? (List<Input>) value : null;
    }

    /**
     * A copy without the keys meant for the app alone, for sending back to the server.
     */
    public Attributes copyAndStripInvalidBackendAttributes() {
        Map<String, Object> copy = new HashMap<>(backingMap);
        for (String key : APP_ONLY_KEYS) {
            copy.keySet().removeIf(existing -> existing.equalsIgnoreCase(key));
        }
        return new Attributes(copy);
    }
}
