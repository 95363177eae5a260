/*
 * Declares the report data source's two suspending loads: the floor list for a floors request, and
 * a custom map template built from the location input, token, parameter data, current state and
 * the screen's inputs.
 */
package app.report

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

import app.reservation.FloorListResponse
import app.reservation.FloorsListRequest

/**
 * Both methods suspend and return a Result of the loaded data, after the request data.
 */
interface ReportDataSource {
    suspend fun fetchReportDocument(
        floorsListRequest: FloorsListRequest
    ): Result<FloorListResponse>

    suspend fun buildCustomMap(
        location: Input?,
        token: String?,
        parameterData: ParameterData?,
        currentState: JsonElement?,
        inputs: List<Input>?
    ): Result<CustomMapTemplateModel>
}
