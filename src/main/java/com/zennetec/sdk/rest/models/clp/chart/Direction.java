package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

/**
 * Which way a score should move to count as an improvement.
 */
public enum Direction {
    @SerializedName("none")
    None,
    @SerializedName("minimize")
    Minimize,
    @SerializedName("maximize")
    Maximize
}
