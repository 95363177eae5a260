package com.zennetec.sdk.rest.models.application.report.documents.templates.chart;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

/**
 * A chart screen, with the button shown in its header.
 */
public class ChartTemplateModel extends BaseTemplateModel {

    @SerializedName("ChartHeaderButton")
    ActionButtonModel chartHeaderButton;

    public ActionButtonModel getChartHeaderButton() {
        return chartHeaderButton;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
