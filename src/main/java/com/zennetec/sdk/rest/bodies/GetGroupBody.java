/*
 * Gson request body for fetching a group. The pagination and document context strings are parsed
 * into JSON trees, so they are sent as nested JSON rather than quoted strings. Form values are
 * wrapped in a SubmittedForm.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGroupBody {

    @SerializedName("PaginationContext")
    private JsonElement paginationContext;

    @SerializedName("GroupId")
    private String groupId;

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("DocumentContext")
    private JsonElement documentContext;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("SubmittedFilter")
    private ServerParamValue filterParams;

    public GetGroupBody(String groupId, String paginationContext, String documentId, List<? extends ServerParamValue> list, String documentContext, ServerParamValue param) {
        JsonParser parser = new JsonParser();
        this.groupId = groupId;
        // A null string leaves the field null, while malformed JSON makes the parser throw from
        // this constructor.
        this.paginationContext = paginationContext == null ? null : parser.parse(paginationContext);
        this.documentId = documentId;
        this.documentContext = documentContext != null ? parser.parse(documentContext) : null;
        this.filterParams = param;

        // A null or empty list leaves submittedForm null, and Gson omits null fields by default.
        if (list != null && !list.isEmpty()) {
            this.submittedForm = new SubmittedForm(list);

        }
    }
}
