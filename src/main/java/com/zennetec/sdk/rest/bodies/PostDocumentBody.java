/*
 * Gson request body posting a document with its id and optional submitted form values. It also
 * carries a context string parsed into a JSON tree and the device's default time zone id, read at
 * construction.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.TimeZone;

public class PostDocumentBody {
    @SerializedName("DocumentId")
    private String documentId;

    @SerializedName("SubmittedForm")
    private SubmittedForm submittedForm;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("TimeZoneId")
    private String timeZoneId;

    public PostDocumentBody(String documentId, List<? extends ServerParamValue> list, String context) {
        this.documentId = documentId;

        if (context == null) {
            this.context = null;
        } else {
            this.context = new JsonParser().parse(context);
        }


        // A null or empty list leaves submittedForm null, so the key is left out of the JSON.
        if (list != null && !list.isEmpty()) {
            this.submittedForm = new SubmittedForm(list);
        }

        // Read once here, so a later time zone change does not alter a body already built.
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    public String getDocumentId() {
        return this.documentId;
    }
}
