/*
 * Holds a text param value tagged STRING, adding a separate display text that ParamValue's
 * equality and hash ignore.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

/**
 * A text value, with the text to show for it when that differs.
 */
public class StringParamValue extends ParamValue<String> {

    /**
     * No constructor or setter fills it; it comes from the "DisplayValue" JSON key and stays null
     * otherwise.
     */
    @SerializedName("DisplayValue")
    private String displayValue;

    public StringParamValue(String id, String value) {
        super(id, ParamValueType.STRING, value);
    }

    public StringParamValue(ParamFieldModel field, String value) {
        this(field.getId(), value);
    }

    public String getString() {
        return value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public boolean isEmpty() {
        // Only null and "" count as empty; " " does not.
        return value == null || value.isEmpty();
    }

    @Override
    public StringParamValue clone() {
        return (StringParamValue) super.clone();
    }
}
