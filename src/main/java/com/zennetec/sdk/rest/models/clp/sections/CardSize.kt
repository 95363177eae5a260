package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName

/**
 * The size of a section's cards, in dp.
 */
class CardSize(
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0
)
