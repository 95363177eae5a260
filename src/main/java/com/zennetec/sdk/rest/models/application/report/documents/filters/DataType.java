/*
 * Maps the server's data type strings onto constants through Gson's SerializedName. A constant is
 * read and written only under its annotated name, so renaming a constant keeps the wire format,
 * but changing an annotation breaks it.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * The type of the field a filter works on.
 */
public enum DataType {
    @SerializedName("string")
    STRING,
    @SerializedName("integer")
    INTEGER,
    @SerializedName("long")
    LONG,
    @SerializedName("decimal")
    DECIMAL,
    @SerializedName("float")
    FLOATING_POINT,
    @SerializedName("double")
    DOUBLE,
    @SerializedName("currency")
    CURRENCY,
    @SerializedName("price")
    PRICE,
    @SerializedName("date")
    DATE,
    @SerializedName("date_time")
    DATE_TIME,
    @SerializedName("choice_list")
    CHOICE_LIST,
    @SerializedName("reference_list")
    REFERENCE_LIST
}
