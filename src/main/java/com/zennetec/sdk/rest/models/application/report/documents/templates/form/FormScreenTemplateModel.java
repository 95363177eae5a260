/*
 * Holds a form screen as Gson reads it from the server's JSON, each field filled under its
 * @SerializedName key. The getters return the fields as read, with no defaults or copies, so any
 * of them is null when its key is missing. isEmpty looks at the embedded templates alone. A screen
 * that has a segmented control, record info or alerts but no embedded templates still counts as
 * empty.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;

import java.util.List;
import java.util.Map;

/**
 * A form screen made of embedded templates, optionally shown as segments.
 */
public class FormScreenTemplateModel extends BaseTemplateModel {

    /**
     * Null when the JSON has no SegmentedControl key.
     */
    @SerializedName("SegmentedControl")
    SegmentedControl segmentedControl;

    /**
     * This is the only field isEmpty reads, and null and an empty list are treated alike.
     */
    @SerializedName("EmbeddedTemplates")
    List<EmbeddedTemplate> embeddedTemplates;

    @SerializedName("RequestContext")
    String requestContext;

    @SerializedName("RecordInfo")
    RecordInfo recordInfo;

    @SerializedName("ActionHeader")
    ActionHeader actionHeader;

    @SerializedName("ScreenAlert")
    ScreenAlertModel screenAlertModel;

    @SerializedName("ScreenAlertRedirection")
    ScreenAlertRedirectionModel screenAlertRedirectionModel;

    /**
     * The metadata of the embedded documents, by document id.
     */
    @SerializedName("EmbeddedTemplatesDocumentMetadata")
    Map<String, DocumentMetadata> embeddedTemplatesDocumentMetadata;

    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }

    public List<EmbeddedTemplate> getEmbeddedTemplates() {
        return embeddedTemplates;
    }

    public String getRequestContext() {
        return requestContext;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public ActionHeader getActionHeader() {
        return actionHeader;
    }

    public ScreenAlertModel getScreenAlertModel() {
        return screenAlertModel;
    }

    public ScreenAlertRedirectionModel getScreenAlertRedirectionModel() {
        return screenAlertRedirectionModel;
    }

    public Map<String, DocumentMetadata> getEmbeddedTemplatesDocumentMetadata() {
        return embeddedTemplatesDocumentMetadata;
    }

    @Override
    public boolean isEmpty() {
        // Null and an empty list both give true. A list of one template gives false, even if that
        // template is itself empty.
        return embeddedTemplates == null || embeddedTemplates.isEmpty();
    }
}
