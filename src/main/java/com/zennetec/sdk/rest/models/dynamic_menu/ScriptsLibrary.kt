package com.zennetec.sdk.rest.models.dynamic_menu

import com.google.gson.annotations.SerializedName

/**
 * The script environments the instance sends: UI rules and client scripts.
 */
class ScriptsLibrary(
    @SerializedName("MobileUIRules") val mobileUIRules: ScriptEnvironment? = null,
    @SerializedName("MobileClientScripts") val mobileClientScripts: ScriptEnvironment? = null
)
