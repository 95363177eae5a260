package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

/**
 * Opens a screen whose template (or whole document) comes with the action.
 */
public class TemplateActionModel extends BaseActionModel {

    @SerializedName("Template")
    private TemplateModel templateModel;

    @SerializedName("Document")
    private FullDocumentNetworkModel fullDocumentNetworkModel;

    @SerializedName("MasterItemId")
    private String masterItemId;

    /**
     * The document the action was opened from, set by the screen before the action runs.
     */
    private transient String redirectedDocumentId;

    public TemplateModel getTemplateModel() {
        return templateModel;
    }

    public FullDocumentNetworkModel getFullDocumentNetworkModel() {
        return fullDocumentNetworkModel;
    }

    public String getMasterItemId() {
        return masterItemId;
    }

    public String getRedirectedDocumentId() {
        return redirectedDocumentId;
    }

    public void setRedirectedDocumentId(String redirectedDocumentId) {
        this.redirectedDocumentId = redirectedDocumentId;
    }

    /**
     * Empty when it carries neither a template nor a whole document.
     */
    @Override
    public boolean isEmpty() {
        return templateModel == null && fullDocumentNetworkModel == null;
    }
}
