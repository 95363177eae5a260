/*
 * Maps three pagination modes to their Gson JSON strings "all", "category" and "off".
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum PaginationType {
    @SerializedName("all")
    ALL,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("off")
    OFF
}
