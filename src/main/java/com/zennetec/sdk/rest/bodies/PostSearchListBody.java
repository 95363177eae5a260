/*
 * Extends a list request with a Start offset for paged search. The two constructors differ only in
 * whether a default value id is passed to the parent.
 */
package com.zennetec.sdk.rest.bodies;

import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSearchListBody extends PostListBody {
    @SerializedName("Start")
    private int start;

    public PostSearchListBody(String listId, String formId, List<? extends ServerParamValue> list, String context, String searchParamName, String searchQuery, int start, String defaultValueId) {
        super(listId, formId, list, context, searchParamName, searchQuery, defaultValueId);
        // Start is always sent as given, including 0, because Gson never omits a primitive int.
        this.start = start;
    }

    public int getStart() {
        return this.start;
    }


    public PostSearchListBody(String listId, String formId, List<? extends ServerParamValue> list, String context, String searchParamName, String searchQuery, int start) {
        super(listId, formId, list, context, searchParamName, searchQuery);
        this.start = start;
    }
}
