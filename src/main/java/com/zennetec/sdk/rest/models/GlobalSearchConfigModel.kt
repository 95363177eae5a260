package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * How global search is offered on a launcher: its sources and whether image search is on, and the
 * search configuration the search screen queries with its placeholder.
 */
class GlobalSearchConfigModel(
    @SerializedName("GlobalSearchSources") val globalSearchSources: List<GlobalSearchSource>? = null,
    @SerializedName("VisionApiEnabled") val isVisionApiEnabled: Boolean = false,
    @SerializedName("ContextConfigId") val contextConfigId: String = "",
    @SerializedName("AppId") val appId: String? = null,
    @SerializedName("Placeholder") val placeholder: String? = null
)
