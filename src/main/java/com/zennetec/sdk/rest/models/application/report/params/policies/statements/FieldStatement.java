package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import com.google.gson.annotations.SerializedName;

/**
 * Sets a flag (mandatory or visible, by its type) of one field.
 */
public class FieldStatement extends Statement {

    @SerializedName("FieldId")
    private String fieldId;

    @SerializedName("Value")
    private boolean value;

    public String getFieldId() {
        return fieldId;
    }

    public boolean getValue() {
        return value;
    }
}
