package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * An email to compose: recipient, subject, label and body.
 */
class Email(
    @SerializedName("To") val to: String? = null,
    @SerializedName("Subject") val subject: String? = null,
    @SerializedName("Label") val label: String? = null,
    @SerializedName("Body") val body: String? = null
)
