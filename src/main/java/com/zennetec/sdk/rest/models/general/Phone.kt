package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * A phone number to call or text, with the message to prefill.
 */
class Phone(
    @SerializedName("Number") val number: String? = null,
    @SerializedName("Sms") val sms: String? = null,
    @SerializedName("Type") val type: Type? = null
) {
    enum class Type {
        @SerializedName("mobile")
        MOBILE,
        @SerializedName("landline")
        LANDLINE
    }
}
