package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * One option of a choice or ranking input.
 */
data class Choice(
    @SerializedName("Label") val label: String? = null,
    @SerializedName("Value") val value: String? = null,
    @SerializedName("Order") val order: Int? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("SelectedImageUrl") val selectedImageUrl: String? = null
)
