/*
 * Holds a literal number from the "Value" key as a Double, so whole and fractional numbers share
 * one type; it is null if the key is missing.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

/**
 * A literal number.
 */
public class NumberDataOperand extends Operand {

    @SerializedName("Value")
    private Double value;

    public Double getValue() {
        return value;
    }
}
