package com.zennetec.sdk.rest.models.sgv

import com.google.gson.annotations.SerializedName

/**
 * Colours a cell's view is drawn in.
 */
class SGVTheme(
    @SerializedName("TextColor") val textColor: String? = null,
    @SerializedName("BorderColor") val borderColor: String? = null,
    @SerializedName("BackgroundColor") val backgroundColor: String? = null
)
