package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * One page of a parameter screen.
 */
data class Page(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("Order") val order: Int? = null,
    @SerializedName("Sections") val sections: List<Section?>? = null
)
