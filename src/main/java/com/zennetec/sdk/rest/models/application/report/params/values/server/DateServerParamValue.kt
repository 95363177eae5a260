package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Date param value as the server sends it.
 */
internal class DateServerParamValue(id: String) : ServerParamValue<List<String>>(id, ParamType.DATE)
