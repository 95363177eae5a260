package com.zennetec.sdk.rest.models.clp.chart;

import com.google.gson.annotations.SerializedName;

/**
 * What a charts section of a launcher shows: full reports or single scores.
 */
public enum ChartSectionType {
    @SerializedName("Report")
    Report,
    @SerializedName("SingleScore")
    SingleScore
}
