package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How a score chart is drawn; its "chart_type" says which subclass it reads into.
 */
public class ChartStyleConfiguration {

    @SerializedName("chart_type")
    protected ScoreType chartType;

    @SerializedName("colors")
    protected List<String> colors;

    @SerializedName("decimal_precision")
    protected Integer decimalPrecision;

    @SerializedName("y_axis_title")
    protected String yAxisTitle;

    @SerializedName("chart_title")
    protected String chartTitle;

    public ScoreType getChartType() {
        return chartType;
    }

    public List<String> getColors() {
        return colors;
    }

    public Integer getDecimalPrecision() {
        return decimalPrecision;
    }

    /**
     * Never null; "" when the server sends none.
     */
    public String getYAxisTitle() {
        return yAxisTitle != null ? yAxisTitle : "";
    }

    /**
     * Never null; "" when the server sends none.
     */
    public String getChartTitle() {
        return chartTitle != null ? chartTitle : "";
    }
}
