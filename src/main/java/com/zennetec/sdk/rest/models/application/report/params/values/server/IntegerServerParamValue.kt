package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Whole number param value as the server sends it.
 */
internal class IntegerServerParamValue(id: String) : ServerParamValue<List<Long>>(id, ParamType.NUMERIC)
