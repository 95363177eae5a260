package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * A category of inputs, in the paged layout without pages.
 */
data class Categories(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Label") val label: String? = null,
    @SerializedName("Inputs") val inputs: List<Input?>? = null
)
