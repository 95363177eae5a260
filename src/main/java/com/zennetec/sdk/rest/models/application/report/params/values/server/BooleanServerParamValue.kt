package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Yes/no param value as the server sends it.
 */
internal class BooleanServerParamValue(id: String) : ServerParamValue<List<Boolean>>(id, ParamType.BOOLEAN)
