package com.zennetec.sdk.rest.models.dynamic_menu

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One script environment of the instance: its version, variables and shared script files.
 */
class ScriptEnvironment(
    @SerializedName("Version") var version: String? = null,
    @SerializedName("ScriptVariables") val scriptVariables: JsonElement? = null,
    @SerializedName("Scripts") val scripts: List<String>? = null
)
