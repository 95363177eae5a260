package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * A param value in the shape the server reads and writes: the param id, the type name and the
 * value, with the encryption details of the field it belongs to.
 */
open class ServerParamValue<T>(
    @SerializedName("Id") val id: String,
    paramType: ParamType?,
    @SerializedName("EncryptionTable") val encryptionTable: String? = null,
    @SerializedName("EncryptionField") val encryptionField: String? = null,
    @SerializedName("EncryptionContext") val encryptionContext: String? = null,
    @SerializedName("Value") var value: T? = null,
    @SerializedName("DisplayValue") val displayValue: String? = null
) {

    /**
     * The server's name of the type, e.g. "Text".
     */
    @SerializedName("Type")
    var type: String? = paramType?.value

    /**
     * The parsed type; not sent.
     */
    @Transient
    var paramType: ParamType? = paramType

    constructor(id: String, paramType: ParamType?, value: T?) :
        this(id, paramType, null, null, null, value)
}
