package com.zennetec.nowchat.ui.models

/**
 * A category of the topic picker and its topics.
 */
data class TopicPickerCategory(
    val label: String?,
    val topics: List<Option<String>>,
)
