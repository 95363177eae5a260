package com.zennetec.sdk.rest.models.general.signature

import com.google.gson.annotations.SerializedName

/**
 * A text the user must acknowledge before an action runs.
 */
class Acknowledgement(
    @SerializedName("Text") val text: String? = null,
    @SerializedName("ButtonLabel") val buttonLabel: String? = null
)
