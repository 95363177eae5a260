package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;

/**
 * An item of a list-like template. The "Type" names the class it is read into.
 */
public abstract class CellsItem {

    @SerializedName("Id")
    protected String id;

    @SerializedName("Type")
    protected String type;

    @SerializedName("EmbeddedDocument")
    protected FullDocumentNetworkModel embeddedFullDocumentNetworkModel;

    public String getId() {
        return id;
    }

    /**
     * The whole document the item opens, when the server sent it along.
     */
    public FullDocumentNetworkModel getEmbeddedFullDocumentNetworkModel() {
        return embeddedFullDocumentNetworkModel;
    }

    /**
     * The form the item opens, when the server sent it along; only list items carry one.
     */
    public FormScreenTemplateModel getEmbeddedForm() {
        return null;
    }
}
