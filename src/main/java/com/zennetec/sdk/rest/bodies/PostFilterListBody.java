/*
 * Gson request body for filtering a list inside a document: the list and document ids plus a
 * SubmittedFilterForm holding one search parameter.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class PostFilterListBody {
    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("ListId")
    private String listId;

    @SerializedName("SubmittedForm")
    private SubmittedFilterForm submittedForm;

    /**
     * Package-private shortcut that builds the filter form from a parameter name and query;
     * SearchParameter lowercases the query.
     */
    PostFilterListBody(String listId, String documentId, String searchParamName, String searchQuery) {
        this.listId = listId;
        this.documentId = documentId;
        this.submittedForm = new SubmittedFilterForm(new SubmittedFilterForm.SearchParameter(searchParamName, searchQuery));
    }

    /**
     * Uses the caller's form as given, so no lowercasing happens here.
     */
    public PostFilterListBody(String listId, String documentId, SubmittedFilterForm submittedForm) {
        this.documentId = documentId;
        this.listId = listId;
        this.submittedForm = submittedForm;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getListId() {
        return listId;
    }

    public SubmittedFilterForm getSubmittedForm() {
        return submittedForm;
    }
}
