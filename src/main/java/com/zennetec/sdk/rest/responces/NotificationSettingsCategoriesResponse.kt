package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The categories of notification settings.
 */
class NotificationSettingsCategoriesResponse(@SerializedName("Categories") val categories: List<Category> = emptyList())
