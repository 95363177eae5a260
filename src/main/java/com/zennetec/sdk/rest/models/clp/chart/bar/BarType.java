package com.zennetec.sdk.rest.models.clp.chart.bar;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the series of a bar report stand side by side or stacked.
 */
public enum BarType {
    @SerializedName("regular")
    Regular,
    @SerializedName("stacked")
    Stacked,
    @SerializedName("grouped")
    Grouped
}
