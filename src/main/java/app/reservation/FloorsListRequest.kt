/*
 * Holds the body of a floor list or writeback request. Every field is nullable and defaults to
 * null, so callers set only what they need. For example, toWritebackRequest in ReservationData
 * fills in attributes, context, parameter data and button id.
 */
package app.reservation

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

data class FloorsListRequest(
    val paginationContext: JsonElement? = null,
    val attributes: Attributes? = null,
    val dependentValue: String? = null,
    val searchQueryString: String? = null,
    val context: JsonElement? = null,
    val parameterData: ParameterData? = null,
    val buttonId: String? = null,
    val currentValue: String? = null,
    val groupId: String? = null,
    val screenId: String? = null,
    val filterParams: List<ParamValue<*>>? = null,
)
