package com.zennetec.sdk.rest.models.application.report.params.policies;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;

import java.util.List;

import org.parceler.Parcel;

/**
 * A rule of a form: while its condition holds, its statements apply to the fields they name.
 */
@Parcel
public class PolicyModel {

    @SerializedName("Id")
    String id;

    @SerializedName("Condition")
    Operand condition;

    @SerializedName("Statements")
    List<Statement> statements;

    public String getId() {
        return id;
    }

    public Operand getCondition() {
        return condition;
    }

    public List<Statement> getStatements() {
        return statements;
    }
}
