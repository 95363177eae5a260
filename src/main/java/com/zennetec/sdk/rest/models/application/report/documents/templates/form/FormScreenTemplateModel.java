package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;

import java.util.List;

/**
 * A form screen made of embedded templates, optionally shown as segments.
 */
public class FormScreenTemplateModel extends BaseTemplateModel {

    @SerializedName("SegmentedControl")
    SegmentedControl segmentedControl;

    @SerializedName("EmbeddedTemplates")
    List<EmbeddedTemplate> embeddedTemplates;

    @SerializedName("RequestContext")
    String requestContext;

    @SerializedName("RecordInfo")
    RecordInfo recordInfo;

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

    @Override
    public boolean isEmpty() {
        return embeddedTemplates == null || embeddedTemplates.isEmpty();
    }
}
