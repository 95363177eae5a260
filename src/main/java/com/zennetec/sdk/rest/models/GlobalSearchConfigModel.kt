package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * How global search is offered on a launcher: its sources and whether image search is on.
 */
class GlobalSearchConfigModel(
    @SerializedName("GlobalSearchSources") val globalSearchSources: List<GlobalSearchSource>? = null,
    @SerializedName("VisionApiEnabled") val isVisionApiEnabled: Boolean = false
)
