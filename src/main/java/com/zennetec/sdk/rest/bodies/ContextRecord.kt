package com.zennetec.sdk.rest.bodies

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable reference to a record and the table it belongs to.
 *
 * @property recordId Identifier of the record
 * @property tableName Name of the table containing the record
 * @property contextType Type of the context
 */
@Parcelize
data class ContextRecord(
    @SerializedName("RecordId")
    val recordId: String? = null,
    @SerializedName("TableName")
    val tableName: String? = null,
    @SerializedName("ContextType")
    val contextType: String? = null
) : Parcelable
