package com.zennetec.sdk.rest.models.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Which indoor positioning a custom map uses.
 */
enum class CustomLocationProviderType {
    @SerializedName("indoor_atlas")
    INDOOR_ATLAS,
    @SerializedName("none")
    NONE
}
