package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import d6.c

/**
 * All four fields default to null; context holds a raw JsonElement rather than a typed model.
 */
data class ParameterCustomMapBody(
    @c("InputAttributes") val attributes: Attributes? = null,
    @c("ButtonId") val buttonId: String? = null,
    @c("ParameterData") val parameterData: ParameterData? = null,
    @c("Context") val context: JsonElement? = null
)
