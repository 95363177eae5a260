package com.zennetec.sdk.auth.rest.responses

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.properties.ServerProperties

/**
 * The server's answer carrying the instance's system properties.
 */
class ServerPropertiesResponse(@SerializedName("result") val serverProperties: ServerProperties? = null)
