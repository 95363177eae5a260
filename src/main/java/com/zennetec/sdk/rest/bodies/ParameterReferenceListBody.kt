package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * Asks for one page of a reference list input's items.
 */
class ParameterReferenceListBody(
    @SerializedName("PagingKey") val pagingKey: JsonElement?,
    @SerializedName("Attributes") val attributes: Attributes?,
    @SerializedName("ReportId") val reportId: String?,
    @SerializedName("FeedState") val feedState: String?,
    @SerializedName("PageSize") val pageSize: JsonElement?,
    @SerializedName("ParameterData") val parameterData: ParameterData?,
    @SerializedName("ReportCode") val reportCode: String?,
    @SerializedName("ParameterReference") val parameterReference: String?
)
