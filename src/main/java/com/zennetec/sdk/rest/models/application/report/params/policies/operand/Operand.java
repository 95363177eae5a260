package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

/**
 * One operand of a policy condition. The "Type" picks the subclass it is read into.
 */
public abstract class Operand {

    @SerializedName("Type")
    protected String type;

    public OperandType getType() {
        return OperandType.parse(type);
    }
}
