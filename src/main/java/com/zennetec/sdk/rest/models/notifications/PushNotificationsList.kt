package com.zennetec.sdk.rest.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * Model class of a push notifications list.
 */
class PushNotificationsList(
  @SerializedName("badgeCount")
  val badgeCount: Int = 0,
  @SerializedName("totalPushTypeCount")
  val totalCount: Int = 0,
  @SerializedName("unreadPushTypeCount")
  val unreadCount: Int = 0,
  @SerializedName("notifications")
  val notifications: List<PushNotificationWrapper> = emptyList()
)
