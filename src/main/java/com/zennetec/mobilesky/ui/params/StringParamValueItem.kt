package com.zennetec.mobilesky.ui.params

import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/**
 * Wraps around the values that can be interacted within the UI.
 */
data class StringParamValueItem(
    val paramValueWrapperId: Int,
    val label: String,
    val stringParamValue: StringParamValue
)
