/*
 * Converts a PushNotificationWrapper to and from JSON with the injected Gson, passing the class
 * explicitly so both directions use the same declared type.
 */
package com.zennetec.mobilesky.database.app

import com.google.gson.Gson
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

class PushNotificationJsonMapper(private val gson: Gson) {
    fun serialize(pushNotification: PushNotificationWrapper): String {
        return gson.toJson(pushNotification, PushNotificationWrapper::class.java)
    }

    fun deserialize(json: String): PushNotificationWrapper {
        return gson.fromJson(json, PushNotificationWrapper::class.java)
    }
}
