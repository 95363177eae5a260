package com.zennetec.sdk.rest.bodies

import d6.c

/**
 * Only the two var fields can be reassigned after construction.
 */
data class GcfPostAnalyticBody (
    @c("category") val category: String,
    @c("instrumentationPoint") val instrumentationPoint: String,
    @c("instrumentationEvent") var instrumentationEvent: String,
    @c("gcfSampleMap") var gcfSampleMap: String
)
