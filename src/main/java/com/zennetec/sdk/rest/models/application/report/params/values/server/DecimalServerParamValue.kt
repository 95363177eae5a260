package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Decimal number param value as the server sends it.
 */
internal class DecimalServerParamValue(id: String) : ServerParamValue<List<Double>>(id, ParamType.DECIMAL)
