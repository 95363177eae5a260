package com.zennetec.sdk.properties

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity

/**
 * The system properties of the instance: named values, and the properties meant for mobile
 * clients.
 */
class ServerProperties(
    @SerializedName("Properties") val properties: Map<String, Any?>? = null,
    @SerializedName("MobileProperties") val mobileProperties: MobilePropertiesEntity? = null,
    @SerializedName("UiProperties") val uiProperties: UiProperties? = null
) {

    /**
     * The properties of the app's screens.
     */
    class UiProperties(
        @SerializedName("NotificationsManagementEnabled") val isNotificationsManagementEnabled: Boolean = false
    )

    /**
     * The value of a named property, or null.
     */
    operator fun get(name: String): Any? = properties?.get(name)
}
