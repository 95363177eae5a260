package com.zennetec.sdk.rest.bodies

import android.os.Parcelable
import d6.c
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
    @c("RecordId")
    val recordId: String? = null,
    @c("TableName")
    val tableName: String? = null,
    @c("ContextType")
    val contextType: String? = null
) : Parcelable
