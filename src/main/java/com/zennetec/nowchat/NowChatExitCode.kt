package com.zennetec.nowchat

/**
 * Exit code indicating why the chat activity quit.
 */
enum class NowChatExitCode(val code: Int) {
    Unknown(0),
    /** The user exited the chat */
    UserExit(1),
    /** Failed to initialize user session */
    SessionInitializationError(2),
    /**
     * The SnowChat plugin is not installed
     */
    ChatPluginNotInstalledError(3);

    companion object {
        /**
         * Lookup is by code, not ordinal. If two constants shared a code, the later one would win.
         */
        private val map = values().associateBy(NowChatExitCode::code)

        /**
         * Null or unknown codes fall back to Unknown, so callers never get null.
         */
        fun fromInt(integer: Int?): NowChatExitCode = map[integer] ?: Unknown
    }
}
