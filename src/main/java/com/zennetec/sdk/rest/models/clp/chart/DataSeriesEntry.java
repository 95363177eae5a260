package com.zennetec.sdk.rest.models.clp.chart;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a data series: its x value and label, its y value, and the key of the series it
 * belongs to.
 */
public class DataSeriesEntry {

    @SerializedName("x")
    protected String xValue;

    @SerializedName("x_display_value")
    protected String xDisplayValue;

    @SerializedName("y")
    protected String yValue;

    @SerializedName("data_set_key")
    protected String dataSetKey;

    public DataSeriesEntry() {
    }

    public DataSeriesEntry(String xValue, String xDisplayValue, String yValue, String dataSetKey) {
        this.xValue = xValue;
        this.xDisplayValue = xDisplayValue;
        this.yValue = yValue;
        this.dataSetKey = dataSetKey;
    }

    public String getXValue() {
        return xValue != null ? xValue : "";
    }

    public String getXDisplayValue() {
        return xDisplayValue != null ? xDisplayValue : getXValue();
    }

    public String getYValue() {
        return yValue != null ? yValue : "";
    }

    public String getDataSetKey() {
        return dataSetKey != null ? dataSetKey : "";
    }

    /**
     * The index of the series the point belongs to among all series of the chart; 0 unless a
     * subclass knows it.
     */
    public int getDataSetIndex() {
        return 0;
    }

    /**
     * The color the point is highlighted with, or null to use the series color.
     */
    public Integer getColor() {
        return null;
    }

    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(yValue);
    }
}
