/*
 * Adds to the base action fields where a redirection leads and, for a redirection that passes
 * through a parameter screen, that screen's data and document properties. Gson fills all three
 * from the keys named on them. Any key the server leaves out stays null, so callers check each
 * getter before use.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * Leads to a document, applet launcher or write-back action, optionally with the data of a
 * parameter screen.
 */
public class RedirectionActionModel extends BaseActionModel {

    @SerializedName("Redirection")
    private Redirection redirection;

    /**
     * Null unless the redirection carries the values of a parameter screen.
     */
    @SerializedName("ParameterData")
    private ParameterData parameterData;

    /**
     * Read alongside ParameterData and, like it, null when the server sends no such object.
     */
    @SerializedName("ParameterDocumentProperties")
    private ParameterDocumentProperties parameterDocumentProperties;

    public Redirection getRedirection() {
        return redirection;
    }

    public ParameterData getParameterData() {
        return parameterData;
    }

    public ParameterDocumentProperties getParameterDocumentProperties() {
        return parameterDocumentProperties;
    }
}
