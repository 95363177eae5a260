/*
 * Wraps the Url object that Gson reads from the Url key and reports the template empty when that
 * object is missing or says it is empty.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.url_template;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * A web page shown in the app.
 */
public class UrlTemplateModel extends BaseTemplateModel {

    @SerializedName("Url")
    UrlModel url;

    public UrlModel getUrl() {
        return url;
    }

    @Override
    public boolean isEmpty() {
        return url == null || url.isEmpty();
    }
}
