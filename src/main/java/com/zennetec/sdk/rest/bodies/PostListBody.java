/*
 * Gson request body for loading a list tied to a form. It holds the list and form ids, submitted
 * form values with a search parameter, a context string parsed into a JSON tree and an optional
 * default value id. Three constructors build the form from raw values, with or without a default
 * id, or take a ready SubmittedForm.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostListBody {
    @SerializedName("ListId")
    private String listId;

    @SerializedName("FormId")
    private String formId;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("DefaultValueId")
    private String defaultValueId;

    /**
     * Package-private, so it is reached through subclasses in this package such as
     * PostSearchListBody. The SubmittedForm is always created here, even for a null or empty list.
     */
    PostListBody(String listId, String formId, List<? extends ServerParamValue> list, String context, String searchParamName, String searchQuery, String defaultValueId) {
        this.listId = listId;
        this.formId = formId;

        if (context == null) {
            this.context = null;
        } else {
            this.context = new JsonParser().parse(context);
        }

        this.submittedForm = new SubmittedForm(list, new SubmittedForm.SearchParameter(searchParamName, searchQuery));
        this.defaultValueId = defaultValueId;
    }

    /**
     * Same as the constructor above, except defaultValueId stays null and is omitted from the JSON
     * by default.
     */
    PostListBody(String listId, String formId, List<? extends ServerParamValue> list, String context, String searchParamName, String searchQuery) {
        this.listId = listId;
        this.formId = formId;

        if (context == null) {
            this.context = null;
        } else {
            this.context = new JsonParser().parse(context);
        }

        this.submittedForm = new SubmittedForm(list, new SubmittedForm.SearchParameter(searchParamName, searchQuery));
    }

    public JsonElement getContext() {
        return this.context;
    }

    public String getDefaultValueId() {
        return this.defaultValueId;
    }

    public String getFormId() {
        return this.formId;
    }

    public String getListId() {
        return this.listId;
    }

    public SubmittedForm getSubmittedForm() {
        return this.submittedForm;
    }

    /**
     * Keeps the given form as is, so no search parameter is added unless the form already carries
     * one.
     */
    public PostListBody(String listId, String formId, SubmittedForm submittedForm, String context, String defaultValueId) {
        this.formId = formId;
        this.listId = listId;
        this.context = context != null ? new JsonParser().parse(context) : null;
        this.submittedForm = submittedForm;
        this.defaultValueId = defaultValueId;
    }
}
