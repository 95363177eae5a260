package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Image param value as the server sends it.
 */
internal class ImageServerParamValue(id: String) : ServerParamValue<List<Any>>(id, ParamType.IMAGE)
