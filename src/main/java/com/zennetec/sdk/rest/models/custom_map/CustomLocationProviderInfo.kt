package com.zennetec.sdk.rest.models.custom_map

import com.google.gson.annotations.SerializedName

/**
 * A provider a custom map can be shown with.
 */
data class CustomLocationProviderInfo(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Key") val key: String? = null,
    @SerializedName("MapProvider") val mapProvider: MapProvider? = null,
    @SerializedName("LocationProviderName") val locationProviderName: CustomLocationProviderType? = null,
    @SerializedName("IndoorAtlasApiKey") val indoorAtlasApiKey: String? = null,
    @SerializedName("IndoorAtlasApiSecret") val indoorAtlasApiSecret: String? = null
)
