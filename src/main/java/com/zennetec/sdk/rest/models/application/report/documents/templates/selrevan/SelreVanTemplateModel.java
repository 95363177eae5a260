/*
 * Holds a sections template read by Gson, with its sections, footer and an unparsed document
 * context; emptiness depends on the sections alone.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.selrevan;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of item sections, each loaded on its own, with an optional footer.
 */
public class SelreVanTemplateModel extends BaseTemplateModel {

    @SerializedName("Sections")
    List<AlpItemSectionModel> sections;

    @SerializedName("Footer")
    Footer footer;

    /**
     * Kept as a raw JsonElement, so any shape passes through unparsed.
     */
    @SerializedName("DocumentContext")
    JsonElement documentContext;

    /**
     * Never null.
     */
    public List<AlpItemSectionModel> getSections() {
        // A missing list yields a new empty list on each call; adding to it does not change the
        // model.
        return sections != null ? sections : new ArrayList<>();
    }

    public Footer getFooter() {
        return footer;
    }

    public JsonElement getDocumentContext() {
        return documentContext;
    }

    @Override
    public boolean isEmpty() {
        // Example: a footer with a null Sections list still gives true.
        return getSections().isEmpty();
    }
}
