/*
 * Gson maps each lowercase style name the server sends to its constant, so "destructive" reads as
 * DESTRUCTIVE; a name not listed here reads as null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

/**
 * Named button styles, each coloured from the theme.
 */
public enum StyleName {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY,
    @SerializedName("positive")
    POSITIVE,
    @SerializedName("destructive")
    DESTRUCTIVE,
    @SerializedName("brand")
    BRAND
}
