package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The notification preferences of one category.
 */
class NotificationCategoryPreferencesResponse(@SerializedName("Preferences") val preferences: List<Preference> = emptyList())
