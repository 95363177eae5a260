/*
 * Moshi-mapped context values where skip_load_history and the nullable geolocation flag both
 * default to false when omitted.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextData(val deviceTimeZone: String,
                       val skip_load_history: Boolean = false,
                       val clientType: String?,
                       val global_is_geolocation_permission_granted: Boolean? = false)
