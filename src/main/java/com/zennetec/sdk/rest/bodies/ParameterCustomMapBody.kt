/*
 * Gson request body carrying a parameter's input attributes, button id and parameter data, plus a
 * JSON context. Every field is optional and defaults to null.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.google.gson.annotations.SerializedName

/**
 * The context is held as a parsed JsonElement, so it is written as nested JSON rather than as an
 * escaped string.
 */
data class ParameterCustomMapBody(
    @SerializedName("InputAttributes") val attributes: Attributes? = null,
    @SerializedName("ButtonId") val buttonId: String? = null,
    @SerializedName("ParameterData") val parameterData: ParameterData? = null,
    @SerializedName("Context") val context: JsonElement? = null
)
