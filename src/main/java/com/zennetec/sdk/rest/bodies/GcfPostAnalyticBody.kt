/*
 * Gson body for posting one analytics event. The category and instrumentation point are fixed,
 * while the event and sample map stay mutable strings.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class GcfPostAnalyticBody (
    @SerializedName("category") val category: String,
    @SerializedName("instrumentationPoint") val instrumentationPoint: String,
    @SerializedName("instrumentationEvent") var instrumentationEvent: String,
    @SerializedName("gcfSampleMap") var gcfSampleMap: String
)
