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

    /**
     * The id of the report (or widget) the chart draws.
     */
    @SerializedName("IdReportOrWidget")
    String idReportOrWidget;

    /**
     * Whether the chart opens on its latest values; null when the server did not say.
     */
    @SerializedName("ShowLatest")
    Boolean showLatest;

    public ActionButtonModel getChartHeaderButton() {
        return chartHeaderButton;
    }

    public String getIdReportOrWidget() {
        return idReportOrWidget;
    }

    public Boolean getShowLatest() {
        return showLatest;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
