package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

/**
 * The token a custom map's tiles are fetched with.
 */
data class CustomMapTokenResponse(@SerializedName("Data") val data: String? = null)
