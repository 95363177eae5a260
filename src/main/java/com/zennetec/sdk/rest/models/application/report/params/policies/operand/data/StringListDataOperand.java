/*
 * Holds a literal list of texts that Gson reads from the "Value" key; getValue returns that same
 * list, so changing it changes the operand.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

/**
 * A literal list of texts.
 */
public class StringListDataOperand extends Operand {

    @SerializedName("Value")
    private java.util.List<String> value;

    public java.util.List<String> getValue() {
        return value;
    }
}
