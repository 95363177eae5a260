package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import d6.c;

import java.util.List;

public class GetGroupBody {

    @c("PaginationContext")
    private JsonElement paginationContext;

    @c("GroupId")
    private String groupId;

    @c("DocumentId")
    private String documentId;

    @c("DocumentContext")
    private JsonElement documentContext;

    @c("SubmittedForm")
    private SubmittedForm submittedForm;

    @c("SubmittedFilter")
    private ServerParamValue filterParams;

    /**
     * Context strings are parsed as JSON. Null stays null, and text that does not parse makes the
     * constructor throw. A null or empty list leaves submittedForm null.
     */
    public GetGroupBody(String groupId, String paginationContext, String documentId, List<? extends ServerParamValue> list, String documentContext, ServerParamValue param) {
        JsonParser parser = new JsonParser();
        this.groupId = groupId;
        this.paginationContext = paginationContext == null ? null : parser.parse(paginationContext);
        this.documentId = documentId;
        this.documentContext = documentContext != null ? parser.parse(documentContext) : null;
        this.filterParams = param;

        if (list != null && !list.isEmpty()) {
            this.submittedForm = new SubmittedForm(list);

        }
    }
}
