/*
 * Holds the title and placeholder text Gson reads for a field; either is null when its key is
 * absent.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;


/**
 * Texts shown for a param field.
 */
public class Visualization {

    @SerializedName("Title")
    private String title;

    @SerializedName("Placeholder")
    private String placeholder;

    public String getTitle() {
        return title;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
