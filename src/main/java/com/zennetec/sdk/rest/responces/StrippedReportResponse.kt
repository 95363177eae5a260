package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A chart report without its configuration.
 */
class StrippedReportResponse(@SerializedName("report") val report: JsonElement? = null)
