package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Identifies a loaded document: its id with the parameter values and the context path it was
 * requested with. Two keys are equal when all three are.
 */
data class DocumentKey(
    val id: String,
    val params: List<ParamValue<*>>? = null,
    val contextPath: String? = null,
)
