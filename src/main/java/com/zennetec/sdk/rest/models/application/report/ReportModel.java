/*
 * Holds one report entry as Gson reads it: its descriptive fields, its icon, the metadata of the
 * document it opens, a list of further document metadata, and two flags. Only the list getter
 * guards against null. The icon and the single document metadata come back null when their keys
 * are absent.
 */
package com.zennetec.sdk.rest.models.application.report;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.IconModel;

import java.util.Collections;
import java.util.List;

/**
 * A document of an application folder: what opens it, and the metadata of the documents it leads
 * to.
 */
public class ReportModel {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Icon")
    private IconModel iconModel;

    @SerializedName("Document")
    private DocumentMetadata documentMetadata;

    @SerializedName("DocumentsMetadata")
    private List<DocumentMetadata> documentMetadataList;

    /**
     * Missing "Hidden" or "OfflineSupported" keys read as false, since both fields are primitive
     * booleans.
     */
    @SerializedName("Hidden")
    private boolean hidden;

    @SerializedName("OfflineSupported")
    private boolean offlineSupported;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public IconModel getIconModel() {
        return iconModel;
    }

    public DocumentMetadata getDocumentMetadata() {
        return documentMetadata;
    }

    public List<DocumentMetadata> getDocumentMetadataList() {
        // When "DocumentsMetadata" was absent this returns an immutable empty list, so callers
        // cannot add to the result.
        return documentMetadataList != null ? documentMetadataList : Collections.<DocumentMetadata>emptyList();
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOfflineSupported() {
        return offlineSupported;
    }
}
