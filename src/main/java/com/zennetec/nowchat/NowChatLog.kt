package com.zennetec.nowchat

/**
 * Logging of the chat, through the logger NowChat was built with.
 */
object NowChatLog {
    @JvmStatic
    var logger: NowChatLogging = DefaultLogging()

    @JvmStatic
    fun d(message: String) = logger.debug(message)

    @JvmStatic
    fun i(message: String) = logger.info(message)

    @JvmStatic
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) = logger.error(message, throwable)
}
