/*
 * Maps each variable-type constant to its Gson JSON string; the strings differ from the constant
 * names, as "db_field" for DATABASE_FIELD and camel-case "parentContext" for PARENT_CONTEXT.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum VariableType {
    @SerializedName("db_field")
    DATABASE_FIELD,
    @SerializedName("gps")
    GPS,
    @SerializedName("user")
    USER,
    @SerializedName("date")
    DATE,
    @SerializedName("constant")
    CONSTANT,
    @SerializedName("offline_mode")
    OFFLINE_MODE,
    @SerializedName("parentContext")
    PARENT_CONTEXT
}
