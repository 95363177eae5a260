package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * One way to sort a list: a column, ascending or descending.
 */
public class OrderOptions {

    @SerializedName("Id")
    String id;

    @SerializedName("Title")
    String title;

    @SerializedName("Ascending")
    boolean ascending;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAscending() {
        return ascending;
    }
}
