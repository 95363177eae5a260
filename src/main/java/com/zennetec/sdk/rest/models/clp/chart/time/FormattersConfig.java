package com.zennetec.sdk.rest.models.clp.chart.time;

import com.google.gson.annotations.SerializedName;

/**
 * How the values of a series are written: the frequency of its points and the unit format.
 */
public class FormattersConfig {

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("unit_format")
    private String unitFormat;

    @SerializedName("y_axis_duration")
    private Boolean yAxisDuration;

    public String getFrequency() {
        return frequency;
    }

    public String getUnitFormat() {
        return unitFormat;
    }

    /**
     * Whether the y axis shows durations; false when the server does not say.
     */
    public Boolean getYAxisDuration() {
        return yAxisDuration != null ? yAxisDuration : Boolean.FALSE;
    }
}
