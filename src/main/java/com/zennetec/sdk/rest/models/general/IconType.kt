package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * Whether an icon is a font glyph or the user's avatar.
 */
enum class IconType {
    @SerializedName("font")
    FONT,
    @SerializedName("user")
    USER
}
