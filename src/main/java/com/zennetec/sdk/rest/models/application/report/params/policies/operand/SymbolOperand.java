package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A named operation, e.g. an equality or "and", applied to its operands; the name may also be a
 * key of the form's symbols map.
 */
public class SymbolOperand extends Operand {

    @SerializedName("Name")
    private String name;

    @SerializedName("Operands")
    private List<Operand> operands;

    public String getName() {
        return name;
    }

    public List<Operand> getOperands() {
        return operands;
    }
}
