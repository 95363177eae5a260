package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

/**
 * The answer to a custom map token request: where the map's bundle is downloaded.
 */
data class CustomMapTokenResponse(@SerializedName("result") val result: CustomMapBundleUrl? = null)
