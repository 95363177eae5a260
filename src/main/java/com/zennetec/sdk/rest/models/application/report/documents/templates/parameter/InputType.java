/*
 * Maps each input-type constant to the JSON string Gson uses for it, such as "datetime" for
 * DATE_TIME and "custom_map" for CUSTOM_MAP; a string matching none of them reads as null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum InputType {
    @SerializedName("boolean")
    BOOLEAN,
    @SerializedName("string")
    STRING,
    @SerializedName("number")
    NUMBER,
    @SerializedName("datetime")
    DATE_TIME,
    @SerializedName("attachment")
    ATTACHMENT,
    @SerializedName("choice")
    CHOICE,
    @SerializedName("reference")
    REFERENCE,
    @SerializedName("screen")
    SCREEN,
    @SerializedName("signature")
    SIGNATURE,
    @SerializedName("ranking")
    RANKING,
    @SerializedName("custom_map")
    CUSTOM_MAP,
}
