/*
 * Gson request body for submitting a write-back action on a document. It carries the document's
 * own field values, the action id, the action form's values, optional destination values and
 * segment index, a context string parsed to a JSON tree and the default time zone id. Two
 * constructors build it either from form lists or from ParameterData. Setters attach parameter
 * data, a result context or a replacement form afterwards.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.TimeZone;

public class PostWriteBackActionBody {
    @SerializedName("ActionResultContext")
    private JsonElement actionResultContext;

    /**
     * Stays null, and so out of the JSON, unless a constructor receives a segment index of 0 or
     * more.
     */
    @SerializedName("RequestedSegmentIndex")
    private Integer requestedSegmentIndex = null;
    @SerializedName("ParameterData")
    private ParameterData parameterData;

    @SerializedName("DocumentSubmittedForm")
    private SubmittedForm documentForm;

    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("ActionId")
    private String actionId;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("TimeZoneId")
    private String timeZoneId;

    @SerializedName("SubmittedForm")
    private SubmittedForm form;

    @SerializedName("DestinationSubmittedForm")
    private SubmittedForm destinationSubmittedForm;

    /**
     * Delegates with no destination fields and segment index -1, so neither RequestedSegmentIndex
     * nor DestinationSubmittedForm is set.
     */
    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> documentFields, String actionId, List<? extends ServerParamValue> formFields, String context) {
        this(documentId, documentFields, actionId, formFields, null, -1, context);
    }

    public String getActionId() {
        return this.actionId;
    }

    public JsonElement getActionResultContext() {
        return this.actionResultContext;
    }

    public JsonElement getContext() {
        return this.context;
    }

    /**
     * Returns what SubmittedForm.getFields gives for the action form. It requires form to be set,
     * which the ParameterData constructor does not do unless setForm is called first.
     */
    public String getFieldChangeName() {
        return this.form.getFields();
    }

    public SubmittedForm getForm() {
        return this.form;
    }

    public ParameterData getParameterData() {
        return this.parameterData;
    }

    public Integer getRequestedSegmentIndex() {
        return this.requestedSegmentIndex;
    }

    public void setActionResultContext(JsonElement actionResultContext) {
        this.actionResultContext = actionResultContext;
    }

    public void setForm(List<? extends ServerParamValue> list) {
        this.form = new SubmittedForm(list);
    }

    public void setParameterData(ParameterData parameterData) {
        this.parameterData = parameterData;
    }

    /**
     * Sets only the document form, action id, parameter data, context and time zone. form stays
     * null until setForm is called, and the destination form and segment index stay null.
     */
    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> list, ParameterData parameterData, String actionId, String context) {
        this.parameterData = parameterData;
        this.documentForm = new SubmittedForm(list);
        this.documentId = documentId;
        this.actionId = actionId;
        if (context != null) {
            this.context = new JsonParser().parse(context);
        }

        this.timeZoneId = TimeZone.getDefault().getID();
    }

    public PostWriteBackActionBody(String documentId, List<? extends ServerParamValue> documentFields, String actionId, List<? extends ServerParamValue> formFields, List<? extends ServerParamValue> destinationFields, int segmentIndex, String context) {
        this.documentId = documentId;
        this.documentForm = new SubmittedForm(documentFields);
        this.actionId = actionId;
        this.form = new SubmittedForm(formFields);
        // For example, 0 sets RequestedSegmentIndex to 0, while -1 leaves it null.
        if (segmentIndex > -1) {
            this.requestedSegmentIndex = segmentIndex;
        }

        // Unlike the document and action forms, the destination form is only created for a
        // non-empty list.
        if (destinationFields != null && !destinationFields.isEmpty()) {
            this.destinationSubmittedForm = new SubmittedForm(destinationFields);
        }

        if (context != null) {
            this.context = new JsonParser().parse(context);
        }

        this.timeZoneId = TimeZone.getDefault().getID();
    }
}
