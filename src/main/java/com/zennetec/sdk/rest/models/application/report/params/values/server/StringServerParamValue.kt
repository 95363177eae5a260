package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/**
 * Text param value with its encryption details and display value.
 */
internal class StringServerParamValue(stringParamValue: StringParamValue) :
    ServerParamValue<List<String>>(
        stringParamValue.id,
        ParamType.TEXT,
        stringParamValue.encryptionTable,
        stringParamValue.encryptionField,
        stringParamValue.encryptionContext,
        stringParamValue.value?.let { mutableListOf(it) },
        stringParamValue.displayValue
    )
