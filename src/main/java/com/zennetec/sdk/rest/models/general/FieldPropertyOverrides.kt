package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * Encryption details that replace those of a param's field.
 */
class FieldPropertyOverrides(
    @SerializedName("EncryptionTable") val encryptionTable: String? = null,
    @SerializedName("EncryptionField") val encryptionField: String? = null,
    @SerializedName("EncryptionContext") val encryptionContext: String? = null
)
