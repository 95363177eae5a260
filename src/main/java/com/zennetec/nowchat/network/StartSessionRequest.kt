package com.zennetec.nowchat.network

/**
 * What the client sends to start a chat session: the device, and the context the chat may use.
 */
data class StartSessionRequest(
    val deviceId: String,
    val deviceType: String,
    val contextData: ContextData,
    val context: Map<String, Any>,
)
