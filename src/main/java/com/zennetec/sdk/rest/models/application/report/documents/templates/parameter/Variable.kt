package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * A value the screen fills in by itself, such as the date or the device's location.
 */
data class Variable(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Type") val type: VariableType? = null,
    @SerializedName("Attributes") val attributes: Attributes? = null
)
