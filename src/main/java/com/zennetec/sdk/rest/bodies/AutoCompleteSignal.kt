package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Tells the server which completion the user took.
 */
class AutoCompleteSignal(
    @SerializedName("Term") val term: String? = null,
    @SerializedName("Suggestion") val suggestion: String? = null
)
