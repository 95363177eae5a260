/*
 * Holds a literal yes/no that Gson reads from the "Value" key; the boxed Boolean stays null when
 * that key is absent.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

/**
 * A literal yes/no.
 */
public class BooleanDataOperand extends Operand {

    @SerializedName("Value")
    private Boolean value;

    public Boolean getValue() {
        return value;
    }
}
