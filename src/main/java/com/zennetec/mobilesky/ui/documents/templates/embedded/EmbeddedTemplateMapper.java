/*
 * Holds a single static mapping, toBasicModels. It walks the templates in order and builds one
 * page per non-null template. Each page's document id is resolved first, because the metadata
 * lookup for title and type is keyed by that id.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the embedded templates of a form screen into its pages.
 */
public final class EmbeddedTemplateMapper {

    /**
     * Private, so no instance can be made; only the static method is used.
     */
    private EmbeddedTemplateMapper() {
    }

    /**
     * The page opens the redirection's destination document, or the embedded document itself.
     * Its title and type come from the embedded document's template, then from the destination's
     * metadata; a page with neither title gets defaultTitle.
     */
    public static List<BasicEmbeddedTemplateModel> toBasicModels(List<EmbeddedTemplate> templates,
                                                                 @Nullable Map<String, DocumentMetadata> documentMetadata,
                                                                 @Nullable String defaultTitle) {
        List<BasicEmbeddedTemplateModel> models = new ArrayList<>();
        // A null list yields an empty, mutable list instead of null.
        if (templates == null) {
            return models;
        }
        for (EmbeddedTemplate template : templates) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (template == null) {
                continue;
            }
            Redirection redirection = template.getRedirection();
            FullDocumentNetworkModel document = template.getDocument();
            TemplateModel templateModel = document != null ? document.getTemplate() : null;

            // Example: a template embedding "D1" with a redirection to "D2" gets documentId "D2",
            // and the metadata of "D2" is looked up.
            String documentId = redirection != null ? redirection.getDestinationDocumentId() : null;
            if (documentId == null && document != null) {
                documentId = document.getId();
            }
            DocumentMetadata metadata = documentMetadata != null && documentId != null
                    ? documentMetadata.get(documentId) : null;

            // Title order: template title, then redirection title, then metadata name, then
            // defaultTitle, which may itself be null.
            String title = templateModel != null ? templateModel.getTitle() : null;
            if (title == null && redirection != null) {
                title = redirection.getTitle();
            }
            if (title == null && metadata != null) {
                title = metadata.getName();
            }
            if (title == null) {
                title = defaultTitle;
            }

            // The type skips the redirection: template type first, then metadata type, then
            // UNKNOWN at construction.
            TemplateType type = templateModel != null ? templateModel.getType() : null;
            if (type == null && metadata != null) {
                type = metadata.getTemplateType();
            }
            models.add(new BasicEmbeddedTemplateModel(template.getId(), documentId, title,
                    type != null ? type : TemplateType.UNKNOWN));
        }
        return models;
    }
}
