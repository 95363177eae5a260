package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.google.gson.annotations.SerializedName

/**
 * A chart report: its id, its data and the status the server gave it.
 */
class ReportResponse(
    @SerializedName("reportId") val reportId: String? = null,
    @SerializedName("statusCode") val statusCode: Int = 0,
    @SerializedName("report") val report: ChartReportModel? = null
)
