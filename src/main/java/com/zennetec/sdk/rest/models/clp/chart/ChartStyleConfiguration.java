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

    public ScoreType getChartType() {
        return chartType;
    }

    public List<String> getColors() {
        return colors;
    }

    public Integer getDecimalPrecision() {
        return decimalPrecision;
    }
}
