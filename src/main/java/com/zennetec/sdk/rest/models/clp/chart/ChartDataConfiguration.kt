package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

/**
 * The data a chart report is asked to carry: the kind of data, the grouping, its source and how it
 * is laid out.
 */
data class ChartDataConfiguration(
    @SerializedName("data_type") val dataType: String? = null,
    @SerializedName("show_legend") val showLegend: Boolean = false,
    @SerializedName("group_by") val groupBy: String? = null,
    @SerializedName("source_id") val sourceId: String? = null,
    @SerializedName("populate") val populate: Boolean = false,
    @SerializedName("stacked") val stacked: Boolean = false,
    @SerializedName("latest_score") val latestScore: Boolean = false
)
