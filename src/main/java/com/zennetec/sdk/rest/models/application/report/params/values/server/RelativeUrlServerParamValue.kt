package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/**
 * Relative URL param value holding a single string.
 */
internal class RelativeUrlServerParamValue(paramValue: StringParamValue) :
    ServerParamValue<List<String?>>(paramValue.id, ParamType.RELATIVE_URL, mutableListOf(paramValue.string))
