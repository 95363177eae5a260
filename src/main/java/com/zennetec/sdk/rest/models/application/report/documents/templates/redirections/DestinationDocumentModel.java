/*
 * Gson model holding a document, a free-form JSON context and an item id, read from the keys
 * Document, Context and ItemId; @Parcel lets Parceler copy it through Android parcels.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import androidx.core.text.HtmlCompat;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;

import org.parceler.Parcel;

@Parcel
public final class DestinationDocumentModel {
    @SerializedName("Document")
    private FullDocumentNetworkModel fullDocumentNetworkModel;

    @SerializedName("Context")
    private JsonElement context;

    @SerializedName("ItemId")
    private String itemId;

    public final JsonElement getContext() {
        return context;
    }

    public final FullDocumentNetworkModel getFullDocumentNetworkModel() {
        return fullDocumentNetworkModel;
    }

    public final String getItemId() {
        return this.itemId;
    }

    /**
     * Returns null when there is no context; otherwise renders the context's JSON text as HTML
     * with flag 0 (legacy mode) and returns the plain text, so tags inside it are dropped and
     * entities such as &amp; become characters.
     */
    public final String getRequestContext() {
        JsonElement context = this.context;
        if (context == null) {
            return null;
        }
        return HtmlCompat.fromHtml(context.toString(), 0).toString();
    }

    public final void setContext(JsonElement context) {
        this.context = context;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
