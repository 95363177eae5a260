package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName

/**
 * The size of a section's cards, in dp; a missing side is null (the card wraps its content).
 */
class CardSize(
    @SerializedName("Width") val width: Int? = null,
    @SerializedName("Height") val height: Int? = null
)
