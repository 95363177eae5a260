package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * A source global search can be limited to.
 */
data class GlobalSearchSource(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null
)
