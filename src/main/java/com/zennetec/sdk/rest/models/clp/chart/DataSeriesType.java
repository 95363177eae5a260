package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

/**
 * How the points of a line series are joined.
 */
public enum DataSeriesType {
    @SerializedName("line")
    Line,
    @SerializedName("spline")
    Spline,
    @SerializedName("step_line")
    StepLine,
    @SerializedName("area")
    Area
}
