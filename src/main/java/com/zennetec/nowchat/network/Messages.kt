/*
 * Holds one sync response: an id, a time and a list of conversations, each of which may be null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Messages(
  val responseId: String?,
  val responseTime: String?,
  val conversations: List<Conversation>?
)
