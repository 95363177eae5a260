package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Where a custom map's bundle is downloaded, and when it last changed.
 */
data class CustomMapBundleUrl(
    @SerializedName("Url") val url: String? = null,
    @SerializedName("UpdatedAt") val updatedAt: String? = null
)
