package com.zennetec.nowchat

/**
 * Receives the log output of the chat. The host app may pass its own; DefaultLogging writes to
 * logcat.
 */
interface NowChatLogging {
    fun verbose(message: String)
    fun debug(message: String)
    fun info(message: String)
    fun warn(message: String)
    fun error(message: String, throwable: Throwable?)
    fun fatal(message: String)
}
