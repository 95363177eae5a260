package com.zennetec.nowchat

/**
 * Colors of the chat screens, as hex strings.
 */
data class NowChatThemeColors(
    val chatHeaderBackgroundColor: String,
    val chatHeaderTitleColor: String,
    val chatHeaderTypingFontColor: String,
    val chatHeaderTypingIconColor: String,
    val textInputIconColor: String,
)
