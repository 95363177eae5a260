package com.zennetec.sdk.rest.models.theme

import com.google.gson.annotations.SerializedName

/**
 * The colours of a theme, as hex text.
 */
class ThemeModel(
    @SerializedName("Brand") val brand: String? = null,
    @SerializedName("Primary") val primary: String? = null,
    @SerializedName("Secondary") val secondary: String? = null,
    @SerializedName("Destructive") val destructive: String? = null,
    @SerializedName("Positive") val positive: String? = null,
    @SerializedName("Tertiary") val tertiary: String? = null
)
