package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Multi-entry param value as the server sends it.
 */
internal class MultiEntryServerParamValue(id: String) : ServerParamValue<List<Any>>(id, ParamType.MULTI_ENTRY)
