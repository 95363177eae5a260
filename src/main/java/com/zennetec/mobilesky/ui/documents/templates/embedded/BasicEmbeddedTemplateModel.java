/*
 * Immutable page value that EmbeddedTemplateMapper.toBasicModels builds, one per embedded
 * template; every field is final and set only in the constructor.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;

/**
 * One page of a form screen: the embedded document it opens, its tab title and its template type.
 */
public class BasicEmbeddedTemplateModel {
    /**
     * The embedded template's own id, which differs from documentId.
     */
    private final String id;
    private final String documentId;
    private final String title;
    private final TemplateType templateType;

    public BasicEmbeddedTemplateModel(String id, String documentId, String title, TemplateType templateType) {
        this.id = id;
        this.documentId = documentId;
        this.title = title;
        this.templateType = templateType;
    }

    public String getId() {
        return id;
    }

    /**
     * Null when the template has neither a redirection destination nor a document.
     */
    @Nullable
    public String getDocumentId() {
        return documentId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never null when built by the mapper, which falls back to TemplateType.UNKNOWN.
     */
    public TemplateType getTemplateType() {
        return templateType;
    }
}
