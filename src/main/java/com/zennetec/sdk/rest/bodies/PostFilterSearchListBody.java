/*
 * Adds a Start offset to a filter list request, serialized alongside the parent's fields. The
 * query still passes through the parent constructor that lowercases it.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class PostFilterSearchListBody extends PostFilterListBody {
    @SerializedName("Start")
    private int start;

    public PostFilterSearchListBody(String listId, String documentId, String searchParamName, String searchQuery, int start) {
        super(listId, documentId, searchParamName, searchQuery);

        this.start = start;
    }

    public int getStart() {
        return this.start;
    }
}
