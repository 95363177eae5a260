package com.zennetec.nowchat.models

/**
 * A topic the virtual agent can start.
 */
data class Topic(
    val topicId: String,
    val topicName: String?,
    val title: String?,
)
