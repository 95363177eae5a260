/*
 * Holds literal text from the "Value" key; getValue returns null when the JSON leaves that key
 * out.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

/**
 * A literal text.
 */
public class StringDataOperand extends Operand {

    @SerializedName("Value")
    private String value;

    public String getValue() {
        return value;
    }
}
