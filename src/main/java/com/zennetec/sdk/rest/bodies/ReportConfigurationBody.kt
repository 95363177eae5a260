package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Asks for a report with its configuration.
 */
class ReportConfigurationBody(@SerializedName("Configuration") val configuration: JsonElement? = null)
