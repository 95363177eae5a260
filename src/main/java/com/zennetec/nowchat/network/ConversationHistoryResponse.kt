/*
 * Moshi-mapped page of conversation history, where conversations may be null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationHistoryResponse(val conversations: List<Conversation>?)
