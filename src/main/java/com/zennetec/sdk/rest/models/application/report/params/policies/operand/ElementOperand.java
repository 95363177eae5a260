package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

/**
 * The current value of a form field.
 */
public class ElementOperand extends Operand {

    @SerializedName("Id")
    private String elementId;

    public String getElementId() {
        return elementId;
    }
}
