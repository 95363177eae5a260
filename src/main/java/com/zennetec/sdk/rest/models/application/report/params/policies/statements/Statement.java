package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import com.google.gson.annotations.SerializedName;

/**
 * One statement of a policy. The "Type" picks the subclass it is read into.
 */
public abstract class Statement {

    @SerializedName("Type")
    protected String type;

    public StatementType getType() {
        return StatementType.parse(type);
    }
}
